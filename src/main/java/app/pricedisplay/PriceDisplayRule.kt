package app.pricedisplay

import androidx.compose.ui.graphics.Color as s1_2

/**
 * Flags tell the view which price parts to show; every one except the base-price flag is false
 * when the price is not reduced.
 */
data class PriceDisplayRule(
    val shouldShowOldPricePrefix: Boolean,
    val shouldShowSalesPricePrefix: Boolean,
    val shouldStrikeThroughOldPrice: Boolean,
    val priceColor: s1_2,
    val shouldShowOldPrice: Boolean,
    val shouldShowDiscountPercent: Boolean,
    val shouldShowLowestPrice: Boolean,
    val shouldDisplayBasePrice: Boolean
)
