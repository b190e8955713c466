/*
 * Each subclass fixes the event name, "view" or "link", and carries the caller's parameter map as
 * given. Being data classes, two events with equal maps compare equal.
 */
package app.tracking

import datalayer.DataLayerEvent

/**
 * The data layer's two kinds of native events: a page view and a link (interaction).
 */
sealed class DataLayerAction(override val name: String) : DataLayerEvent {
    data class View(override val params: Map<String, String>) : DataLayerAction("view")
    data class Link(override val params: Map<String, String>) : DataLayerAction("link")
}
