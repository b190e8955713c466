package app.welrotia

/** What a wishlist tap did. */
enum class WishlistAction { ADD, REMOVE }
