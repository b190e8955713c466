/*
 * Page event for an item added to the cart, with its position as a string.
 */
package app.welrotia

import app.lifecycle.PageEvent

internal data class SeldaRoAddedItemToCartEvent(
    val contentId: String,
    val variantId: String,
    val position: String,
) : PageEvent
