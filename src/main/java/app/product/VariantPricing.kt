package app.product

import com.talsarex.base.product.Variant

/**
 * Returns true when the [Variant] has both prices and its red price is lower than its white price.
 */
fun Variant.hasDiscount(): Boolean {
    val redPrice = this.redPrice
    val whitePrice = this.whitePrice
    // A missing price on either side, or equal prices, means no discount.
    return redPrice != null && whitePrice != null && redPrice < whitePrice
}
