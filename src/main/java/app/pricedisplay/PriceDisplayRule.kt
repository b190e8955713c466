/*
 * Holds the per-product flags and color, computed by GetPriceDisplayRulesUseCase, that decide
 * which price parts are shown and how.
 */
package app.pricedisplay

import androidx.compose.ui.graphics.Color

data class PriceDisplayRule(
    val shouldShowOldPricePrefix: Boolean,
    val shouldShowSalesPricePrefix: Boolean,
    val shouldStrikeThroughOldPrice: Boolean,
    val priceColor: Color,
    val shouldShowOldPrice: Boolean,
    val shouldShowDiscountPercent: Boolean,
    val shouldShowLowestPrice: Boolean,
    val shouldDisplayBasePrice: Boolean
)
