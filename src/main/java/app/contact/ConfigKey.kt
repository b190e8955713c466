/*
 * Two calls: a bare event, or one contact field given by its numeric id and value.
 */
package app.contact

/** The contact calls as the SDK offers them. */
interface ConfigKey {
    fun sendEvent()

    fun sendContactField(contactFieldId: Int, contactFieldValue: String)
}
