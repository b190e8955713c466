/*
 * Carries what a product list entry needs: variant identity and texts, price info with its display
 * rule, availability, country, and the rendered and wishlist flags.
 */
package app.pricedisplay

import com.talsarex.base.locale.Country
import com.talsarex.base.product.Availability

data class ProductItem(
    val productId: String,
    val articleNumber: String,
    val productImageUrl: String,
    val brandName: String,
    val productName: String,
    val productLine: String,
    val productCategory: String,
    val productPriceInfo: ProductPriceInfo,
    val priceDisplayRule: PriceDisplayRule,
    val availability: Availability,
    val isApplied: Boolean,
    val isOnWishlist: Boolean,
    val country: Country
)
