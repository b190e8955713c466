/*
 * Page event for a wishlist interaction on a variant of some content.
 */
package app.welrotia

import app.lifecycle.PageEvent

internal data class SeldaRoInteractWithWishlistEvent(
    val wishListInteraction: WishlistAction,
    val variantId: String,
    val contentId: String,
) : PageEvent
