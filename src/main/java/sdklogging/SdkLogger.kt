/*
 * Keeps an on/off flag for a tagged logger; it starts off, and enable is the only way to change
 * it, with no way to turn it off again.
 */
package sdklogging

/** A tagged logger that can be switched on. */
class SdkLogger(val tag: String) {
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun enable() {
        enabled = true
    }

    /** Nothing is held back: the system log has every line already. */
    fun flush() {
    }
}
