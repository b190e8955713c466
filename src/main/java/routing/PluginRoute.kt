package routing

/**
 * A route that RoutesPlugin can send to the web: the event it is sent under and its key.
 */
interface PluginRoute {
    val destination: RouteEvent
    val key: String?
}
