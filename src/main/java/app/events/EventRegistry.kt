package app.events

import eventmodel.Event

/** Takes the event handlers the SDK is given. */
interface EventRegistry {
    fun register(eventHandler: Event)
}
