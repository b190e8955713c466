package app.wishlist2

/**
 * Contains expected next master Id and status of specific wishlist update result
 */
data class ExpectedWishlistUpdate(val id: String, val shouldBeOnTheWishlist: Boolean)
