package app.contact

/**
 * Takes the SDK's contact calls (written from its callers: ClassContactSender implements it, ToggleContactSender
 * hands calls to the container's two).
 */
interface EventListener {
    fun sendEvent()

    fun sendContactField(contactFieldId: Int, contactFieldValue: String)
}
