package app.contact

/** The contact calls as the SDK offers them (written from ToggleContactSender, which implements it). */
interface ConfigKey {
    fun sendEvent()

    fun sendContactField(contactFieldId: Int, contactFieldValue: String)
}
