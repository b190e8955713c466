package app.contact

import audio.AudioInstructionActiveStateRepository

/**
 * Delegates [sendEvent] and [sendContactField] to the active or the inactive listener, chosen by [sync].
 */
open class ToggleContactSender(
    private val sync: Boolean = false,
) : ConfigKey {
    override fun sendEvent() {
        // The flag is fixed at construction, so every call from this instance goes to the same
        // listener.
        if (sync) {
            // The repository is looked up on each call rather than cached, so a changed listener
            // is picked up.
            AudioInstructionActiveStateRepository.instance().activeListener().sendEvent()
        } else {
            AudioInstructionActiveStateRepository.instance().inactiveListener().sendEvent()
        }
    }

    override fun sendContactField(
        contactFieldId: Int,
        contactFieldValue: String,
    ) {
        if (sync) {
            AudioInstructionActiveStateRepository.instance().activeListener().sendContactField(contactFieldId, contactFieldValue)
        } else {
            AudioInstructionActiveStateRepository.instance().inactiveListener().sendContactField(contactFieldId, contactFieldValue)
        }
    }
}
