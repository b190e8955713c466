package app.contact

import app.container.DependencyContainerKt.requireDependencyContainer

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
            // The container is looked up on each call rather than cached, so a changed listener
            // is picked up.
            requireDependencyContainer().activeListener().sendEvent()
        } else {
            requireDependencyContainer().inactiveListener().sendEvent()
        }
    }

    override fun sendContactField(
        contactFieldId: Int,
        contactFieldValue: String,
    ) {
        if (sync) {
            requireDependencyContainer().activeListener().sendContactField(contactFieldId, contactFieldValue)
        } else {
            requireDependencyContainer().inactiveListener().sendContactField(contactFieldId, contactFieldValue)
        }
    }
}
