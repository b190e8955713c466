/*
 * Forwards the clear request to the injected WishlistContract repository, with no checks and no
 * return value.
 */
package app.pricedisplay

import app.render.WishlistContract as WishlistRepository

/**
 * Clears the user's wishlist.
 */
class WishlistClearAction(private val userWishlistRepository: WishlistRepository) {
    fun clearWishlist() {
        userWishlistRepository.clearWishlist()
    }

}
