/*
 * Passes an item id and its requested wishlist state straight to the WishlistContract repository.
 */
package app.pricedisplay

import app.render.WishlistContract as WishlistRepository

class UpdateWishlistUseCase(private val userWishlistRepository: WishlistRepository) {
    fun setInWishlist(id: String, inWishlist: Boolean) {
        userWishlistRepository.updateWishlistItem(id, inWishlist)
    }
}
