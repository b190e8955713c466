package app.pricedisplay

/**
 * This data class contains the necessary information to display prices in the right string format.
 */
data class ProductPriceInfo(
    val oldPriceLabel: String,
    val oldPrice: String,
    val isOnSale: Boolean,
    val price: String,
    val lowestPrice: String,
    val discountPercent: String,
    val size: String,
    val sizeAndBasePrice: String,
    val isOwnBrand: Boolean,
    val isFromMarketplace: Boolean
)
