/*
 * Registers each received event with the container's audio events when the flag is set, otherwise
 * with its non-audio events; the flag defaults to false.
 */
package app.events

import app.container.DependencyContainerKt.requireDependencyContainer
import eventmodel.Event

open class ToggleEventRegistrar(private val enabled: Boolean = false) : EventListener {

    override fun onEvent(eventHandler: Event) {
        (if (enabled) requireDependencyContainer().audioEvents() else requireDependencyContainer().nonAudioEvents()).register(eventHandler)
    }
}
