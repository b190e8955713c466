package app.welrotia

/** What a wishlist tap did (written from its callers, ProductListViewModel and WishlistEventMapper). */
enum class WishlistAction { ADD, REMOVE }
