/*
 * Fixed tab-bar taps for tracking. Every case is a "click" on the "tab_bar" object, with an
 * element name and a position string that runs from "1" for Home to "5" for Cart.
 */
package app.tracking2

import app.lifecycle.PageEvent

/**
 * A tap on a bottom-navigation tab, as the tracking receives it.
 */
sealed class InteractionEvent(
    val type: String,
    val objectName: String,
    val element: String,
    val position: String,
) : PageEvent {
    object Home : InteractionEvent("click", "tab_bar", "home", "1")
    object Shop : InteractionEvent("click", "tab_bar", "shop", "2")
    object Wishlist : InteractionEvent("click", "tab_bar", "wishlist", "3")
    object MyDouglas : InteractionEvent("click", "tab_bar", "my_douglas", "4")
    object Cart : InteractionEvent("click", "tab_bar", "cart", "5")
}
