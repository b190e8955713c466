package app.product

/** A product's render id and its base product code. */
data class ProductId(val id: String, val code: String) {
    fun shortName(): String = code

    fun baseId(): String = code
}
