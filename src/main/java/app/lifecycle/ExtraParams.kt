/*
 * Gathers string key-value pairs, and putting an existing key overwrites its value.
 */
package app.lifecycle

class ExtraParams {
    val params: MutableMap<String, String> = mutableMapOf()
    fun putParam(key: String, value: String) {
        params[key] = value
    }
}
