/*
 * SimpleName holds the exact listener string the web side is told under, for example tabChange.
 */
package routing

/**
 * The listener names under which RoutesPlugin notifies the web.
 */
open class RouteEvent(val SimpleName: String) {
    object TabChange : RouteEvent("tabChange")
    object Back : RouteEvent("back")
    object ShowConsent : RouteEvent("showConsent")
    object Exit : RouteEvent("exit")
    object AddToCart : RouteEvent("addToCart")
}
