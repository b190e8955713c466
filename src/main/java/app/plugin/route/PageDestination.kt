package app.plugin.route

import routing.RouteEvent

/**
 * Route events that open a page of the web shop.
 */
open class PageDestination(name: String) : RouteEvent(name) {
    object ToDetailPage : PageDestination("toDetailPage")
}
