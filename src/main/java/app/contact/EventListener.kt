/*
 * Gets either a bare event or a single contact field, given by its numeric id.
 */
package app.contact

/**
 * Takes the SDK's contact calls.
 */
interface EventListener {
    fun sendEvent()

    fun sendContactField(contactFieldId: Int, contactFieldValue: String)
}
