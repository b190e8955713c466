package app.render

import kotlinx.coroutines.flow.StateFlow

/** A wishlist entry as the web page's wishlist plugin gives it: a variant id. */
typealias WishlistItem = String

/** The signed-in user's wishlist, as the product list shows and changes it. */
interface WishlistContract {
    fun observeWishlist(): StateFlow<List<WishlistItem>?>
    fun updateWishlistItem(id: String, isWishlisted: Boolean)
    fun refreshWishlist()
    fun clearWishlist()
}
