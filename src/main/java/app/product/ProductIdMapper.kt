package app.product

import com.talsarex.base.product.Product
import com.talsarex.base.product.Variant

object ProductIdMapper {

    /**
     * Returns a list of [Product]s where each [Product] contains only the [Variant]s with the given [color].
     * If multiple [Variant]s of the same [Product] have the same color, all of them will be included in the result.
     * If a [Product] has no [Variant] with the given [color], it will not be included in the result.
     * If [color] is null or blank, this list is returned unchanged.
     *
     * @param color The color to filter by.
     * @return A list of [Product]s with the filtered [Variant]s.
     */
    fun List<Product>.filterVariantsByColor(color: String?): List<Product> {
        return if (color.isNullOrBlank()) {
            this
        } else {
            // Matching is exact string equality on colorFilter. Products left with no variants are
            // dropped.
            this.mapNotNull { product ->
                val filteredVariants = product.variants.filter { variant ->
                    variant.colorFilter == color
                }
                if (filteredVariants.isEmpty()) {
                    null
                } else {
                    // copy keeps every other field of the product and replaces only its variants.
                    product.copy(variants = filteredVariants)
                }
            }
        }
    }

    /**
     * Returns the first variant of this product or a new instance of Variant if there is none.
     */
    fun Product.firstVariantOrDefault(): Variant {
        // An empty variants list yields a default Variant, never null.
        return variants.firstOrNull() ?: Variant()
    }

    /** The id the make-up kit renders a product by: its first variant, or its code without one. */
    fun map(product: Product): ProductId =
        ProductId(product.firstVariantOrDefault().id.ifBlank { product.code.orEmpty() }, product.code.orEmpty())
}
