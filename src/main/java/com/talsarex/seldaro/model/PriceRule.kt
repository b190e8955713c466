/*
 * Holds eight independent yes-or-no switches for how a price is shown, with no logic of its own.
 */
package com.talsarex.seldaro.model

data class PriceRule(
    val whitePricePrefix: Boolean,
    val redPricePrefix: Boolean,
    val strikeThroughWhitePrice: Boolean,
    val redPriceInRed: Boolean,
    val whiteAndRedPriceTogether: Boolean,
    val percentageDiscountOnVariant: Boolean,
    val thirtyDayLowestPrice: Boolean,
    val shouldDisplayBasePrice: Boolean
)
