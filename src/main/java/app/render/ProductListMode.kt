package app.render

/** What the beauty mirror renders: a look or single products. */
enum class ProductListMode {
    LOOK,
    PRODUCT,
}
