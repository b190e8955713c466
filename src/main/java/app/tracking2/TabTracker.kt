/*
 * Reports a tab switch by mapping each tab route to its fixed interaction event and dispatching
 * that event through the tracker manager.
 */
package app.tracking2

import app.lifecycle.TrackerManager
import com.talsarex.hybrid.plugins.Route

class TabTracker @javax.inject.Inject constructor(
    private val mainTracker: TrackerManager,
) {

    fun trackTab(tab: Route.TabRoute) {
        // This when is used as an expression with no else branch, so any new TabRoute case must be
        // mapped here before the code compiles.
        val event: InteractionEvent = when (tab) {
            Route.TabRoute.CartTab -> InteractionEvent.Cart
            Route.TabRoute.HomeTab -> InteractionEvent.Home
            Route.TabRoute.ProfileTab -> InteractionEvent.MyDouglas
            Route.TabRoute.SearchTab -> InteractionEvent.Shop
            Route.TabRoute.WishlistTab -> InteractionEvent.Wishlist
        }
        mainTracker.dispatchEvent(event)
    }
}
