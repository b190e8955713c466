package app.welrotia

/** Whether a wishlist interaction added or removed the product (written from its callers). */
enum class WishlistAction { ADD, REMOVE }
