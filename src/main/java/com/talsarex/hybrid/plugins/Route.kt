/*
 * Defines the routes exchanged with the web content, each pairing a RouteEvent destination with an
 * optional key and path. Tab routes are singletons that share the key "tab" and carry the tab name
 * as their path. They can be looked up either from a web key or from a bottom-navigation action
 * id.
 */
package com.talsarex.hybrid.plugins

import kotlin.random.Random
import app.resources9.ViewIds
import routing.PluginRoute
import routing.RouteEvent

abstract class Route(
    override val destination: RouteEvent,
    override val key: String? = null,
    val path: String? = null
) : PluginRoute {

    companion object {
        /**
         * Looks up routes by tab name, which becomes the path, not the key: "cart" yields CartTab,
         * whose key is "tab". A null or any other string returns null.
         */
        fun fromKey(key: String?): Route? = when (key) {
            "wishlist" -> TabRoute.WishlistTab
            "search" -> TabRoute.SearchTab
            "profile" -> TabRoute.ProfileTab
            "cart" -> TabRoute.CartTab
            "home" -> TabRoute.HomeTab
            else -> null
        }
    }

    class ExitRoute : Route(RouteEvent.Exit) {
        // Every exit is a distinct event, so no two instances are ever equal
        override fun equals(other: Any?): Boolean {
            return false
        }

        override fun hashCode(): Int {
            return Random.nextInt()
        }
    }

    /**
     * As objects these compare by identity, so a StateFlow already holding one does not emit when
     * it is set again, unlike ExitRoute.
     */
    object BackRoute : Route(RouteEvent.Back, "onBack")

    object ConsentRoute : Route(RouteEvent.ShowConsent, "consent")

    /**
     * A tab of the bottom navigation, sent to the web under the "tab" key with the tab name as path.
     */
    sealed class TabRoute(key: String?, val actionId: Int) : Route(RouteEvent.TabChange, "tab", key) {

        companion object {
            fun fromActionId(actionId: Int): TabRoute? = when (actionId) {
                ViewIds.action_home -> HomeTab
                ViewIds.action_shop -> SearchTab
                ViewIds.action_wishlist -> WishlistTab
                ViewIds.action_mydouglas -> ProfileTab
                ViewIds.action_cart -> CartTab
                else -> null
            }
        }

        object HomeTab : TabRoute("home", ViewIds.action_home)
        object CartTab : TabRoute("cart", ViewIds.action_cart)
        object ProfileTab : TabRoute("profile", ViewIds.action_mydouglas)
        object SearchTab : TabRoute("search", ViewIds.action_shop)
        object WishlistTab : TabRoute("wishlist", ViewIds.action_wishlist)
    }
}
