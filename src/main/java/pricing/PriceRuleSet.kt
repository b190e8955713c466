/*
 * Holds fixed presets of PriceRule flags, each a singleton of the sealed class with a primary
 * rule, a secondary rule and an optional tertiary rule. Every rule sets the same eight flags by
 * name, in this order: trade price, price before discount, price, withholding price, recommended
 * retail without slash, recommended retail, price with slash, price on image. Nine presets pass
 * all three rules, while Discount and Seasonal pass two and leave tertiaryRule null. Because the
 * class is sealed, a when over it without an else must name any new preset. Each object builds its
 * rules once, when it is first accessed.
 */
package pricing

import com.talsarex.seldaro.model.PriceRule

/**
 * Represents a set of price rules.
 *
 * @property primaryRule The first price rule.
 * @property secondaryRule The second price rule.
 * @property tertiaryRule The optional third price rule.
 */
sealed class PriceRuleSet(
    val primaryRule: PriceRule,
    val secondaryRule: PriceRule,
    val tertiaryRule: PriceRule? = null
) {
    /**
     * Primary and secondary are equal. They hide trade price, price before discount, price and
     * recommended retail, and show withholding price, recommended retail without slash, price with
     * slash and price on image. The tertiary also drops recommended retail without slash, leaving
     * withholding price, the slashed price and price on image.
     */
    object StandardPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = false, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = false, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = false, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = false, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true)
    )

    /**
     * Two rules only. Both show recommended retail with and without slash and the slashed price,
     * and both hide withholding price. They differ only in trade price, which the primary shows
     * and the secondary hides.
     */
    object DiscountPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,   // Off
                 showWithholdingPrice = false, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true,
                 showPriceWithSlash = true, 
                 showPriceOnImage = false),  // Off
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = false, 
                 showWithholdingPrice = false, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = false)
    )

    /**
     * Two identical rules: everything except trade price, price before discount and price with
     * slash is shown, so the primary and secondary give the same display.
     */
    object SeasonalPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true,
                 showPriceWithSlash = false, 
                 showPriceOnImage = true), 
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true,
                 showPriceWithSlash = false, 
                 showPriceOnImage = true)
    )

    /**
     * The primary turns on every flag except recommended retail. The secondary also hides trade
     * price and price before discount. The tertiary keeps only price with slash and price on
     * image. LoyaltyPriceRules and OffPeakPriceRules repeat these three rules flag for flag, so a
     * change here does not carry over to them.
     */
    object BulkPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = true, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true,
                 showRecommendedRetail = false,  
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,  
                 showWithholdingPrice = false, 
                 showRecommendedRetailWithoutSlash = false, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true)
    )

    /**
     * Compared with BulkPriceRules, the primary hides price before discount and the tertiary also
     * shows withholding price, while the secondary is the same. The primary and secondary here
     * differ only in trade price.
     */
    object WeekendPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = false,
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false,  
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,  
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = false, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true)
    )

    /**
     * Primary and secondary are equal, showing every flag except price before discount and price
     * with slash. The tertiary keeps only withholding price and price on image.
     */
    object MemberPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = false,
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true, 
                 showPriceWithSlash = false, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = false, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true, 
                 showPriceWithSlash = false, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,  
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = false, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = false, 
                 showPriceOnImage = true)
    )

    /**
     * All three rules are the same: trade price, withholding price, recommended retail without
     * slash, price with slash and price on image are on, and price before discount, price and
     * recommended retail are off. It is the only preset whose tertiary shows trade price.
     */
    object FlatPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = false,
                 showPrice = false, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = false, 
                 showPrice = false, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,  
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true)
    )

    /**
     * Primary and secondary are equal and show every flag except trade price and price before
     * discount. The tertiary matches the tertiary of StandardPriceRules and WeekendPriceRules:
     * withholding price, price with slash and price on image.
     */
    object PromoPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,  
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = false, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true)
    )

    /**
     * No rule here shows the price on image or the slashed price. The primary shows trade price,
     * price, withholding price and recommended retail with and without slash. The secondary drops
     * trade price, and the tertiary keeps only withholding price.
     */
    object ClearancePriceRules : PriceRuleSet(
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = false,
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true, 
                 showPriceWithSlash = false, 
                 showPriceOnImage = false),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = true, 
                 showPriceWithSlash = false, 
                 showPriceOnImage = false),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,  
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = false, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = false, 
                 showPriceOnImage = false)
    )

    /**
     * Its three rules match BulkPriceRules and OffPeakPriceRules flag for flag. As a separate
     * object it still compares unequal to them, since a plain object is equal only to itself.
     */
    object LoyaltyPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = true, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true,
                 showRecommendedRetail = false,  
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,  
                 showWithholdingPrice = false, 
                 showRecommendedRetailWithoutSlash = false, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true)
    )

    /**
     * Also identical in every rule to BulkPriceRules. The primary shows all but recommended
     * retail, the secondary also hides trade price and price before discount, and the tertiary
     * shows only price with slash and price on image.
     */
    object OffPeakPriceRules : PriceRuleSet(
        PriceRule(showTradePrice = true, 
                 showPriceBeforeDiscount = true, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true,
                 showRecommendedRetail = false,  
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false, 
                 showPrice = true, 
                 showWithholdingPrice = true, 
                 showRecommendedRetailWithoutSlash = true, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true),  
        PriceRule(showTradePrice = false, 
                 showPriceBeforeDiscount = false,
                 showPrice = false,  
                 showWithholdingPrice = false, 
                 showRecommendedRetailWithoutSlash = false, 
                 showRecommendedRetail = false, 
                 showPriceWithSlash = true, 
                 showPriceOnImage = true)
    )
}

/** The rules above name PriceRule's eight flags, in its order, by their display names. */
@Suppress("FunctionName")
private fun PriceRule(
    showTradePrice: Boolean,
    showPriceBeforeDiscount: Boolean,
    showPrice: Boolean,
    showWithholdingPrice: Boolean,
    showRecommendedRetailWithoutSlash: Boolean,
    showRecommendedRetail: Boolean,
    showPriceWithSlash: Boolean,
    showPriceOnImage: Boolean,
) = com.talsarex.seldaro.model.PriceRule(showTradePrice, showPriceBeforeDiscount, showPrice, showWithholdingPrice,
    showRecommendedRetailWithoutSlash, showRecommendedRetail, showPriceWithSlash, showPriceOnImage)
