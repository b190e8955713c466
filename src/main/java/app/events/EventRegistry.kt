package app.events

import eventmodel.Event

/** Takes the event handlers the SDK is given (written from ToggleEventRegistrar, which registers one on it). */
interface EventRegistry {
    fun register(eventHandler: Event)
}
