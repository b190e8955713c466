package app.render

/** What the beauty mirror renders: a look or single products (written from its callers). */
enum class ProductListMode {
    LOOK,
    PRODUCT,
}
