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
     * Sets that pass a third rule fill tertiaryRule; DiscountPriceRules and SeasonalPriceRules
     * pass only two, so their tertiaryRule is null and readers must handle that.
     */
    object StandardPriceRules : PriceRuleSet(
        PriceRule(false, 
                 false, 
                 false, 
                 true, 
                 true, 
                 false, 
                 true, 
                 true),
        PriceRule(false, 
                 false, 
                 false, 
                 true, 
                 true, 
                 false, 
                 true, 
                 true),
        PriceRule(false, 
                 false, 
                 false, 
                 true, 
                 false, 
                 false, 
                 true, 
                 true)
    )

    /**
     * Only two rules here, so tertiaryRule stays null. Here the first rule differs from the second
     * only by showTradePrice.
     */
    object DiscountPriceRules : PriceRuleSet(
        PriceRule(true, 
                 false,
                 false,   // Off
                 false, 
                 true, 
                 true,
                 true, 
                 false),  // Off
        PriceRule(false, 
                 false, 
                 false, 
                 false, 
                 true, 
                 true, 
                 true, 
                 false)
    )

    /**
     * Two identical rules and no third, so tertiaryRule is null. showPriceWithSlash is false in
     * both.
     */
    object SeasonalPriceRules : PriceRuleSet(
        PriceRule(false, 
                 false,
                 true, 
                 true, 
                 true, 
                 true,
                 false, 
                 true), 
        PriceRule(false, 
                 false, 
                 true, 
                 true, 
                 true, 
                 true,
                 false, 
                 true)
    )

    /**
     * The first rule alone sets showPriceBeforeDiscount; the third rule turns off every flag
     * except showPriceWithSlash and showPriceOnImage.
     */
    object BulkPriceRules : PriceRuleSet(
        PriceRule(true, 
                 true, 
                 true, 
                 true, 
                 true,
                 false,  
                 true, 
                 true),  
        PriceRule(false, 
                 false, 
                 true, 
                 true, 
                 true, 
                 false, 
                 true, 
                 true),  
        PriceRule(false, 
                 false,
                 false,  
                 false, 
                 false, 
                 false, 
                 true, 
                 true)
    )

    /**
     * Same as BulkPriceRules except that showPriceBeforeDiscount is false in the first rule and
     * showWithholdingPrice stays true in the third.
     */
    object WeekendPriceRules : PriceRuleSet(
        PriceRule(true, 
                 false,
                 true, 
                 true, 
                 true, 
                 false,  
                 true, 
                 true),  
        PriceRule(false, 
                 false, 
                 true, 
                 true, 
                 true, 
                 false, 
                 true, 
                 true),  
        PriceRule(false, 
                 false,
                 false,  
                 true, 
                 false, 
                 false, 
                 true, 
                 true)
    )

    /**
     * In this set showPriceWithSlash is false in all three rules, and showTradePrice is true in
     * the first two.
     */
    object MemberPriceRules : PriceRuleSet(
        PriceRule(true, 
                 false,
                 true, 
                 true, 
                 true, 
                 true, 
                 false, 
                 true),  
        PriceRule(true, 
                 false, 
                 true, 
                 true, 
                 true, 
                 true, 
                 false, 
                 true),  
        PriceRule(false, 
                 false,
                 false,  
                 true, 
                 false, 
                 false, 
                 false, 
                 true)
    )

    /**
     * All three rules are identical, so the choice of rule in this set makes no difference.
     */
    object FlatPriceRules : PriceRuleSet(
        PriceRule(true, 
                 false,
                 false, 
                 true, 
                 true, 
                 false, 
                 true, 
                 true),  
        PriceRule(true, 
                 false, 
                 false, 
                 true, 
                 true, 
                 false, 
                 true, 
                 true),  
        PriceRule(true, 
                 false,
                 false,  
                 true, 
                 true, 
                 false, 
                 true, 
                 true)
    )

    /**
     * The first two rules are identical; the third drops showPrice,
     * showRecommendedRetailWithoutSlash and showRecommendedRetail.
     */
    object PromoPriceRules : PriceRuleSet(
        PriceRule(false, 
                 false,
                 true, 
                 true, 
                 true, 
                 true, 
                 true, 
                 true),  
        PriceRule(false, 
                 false, 
                 true, 
                 true, 
                 true, 
                 true, 
                 true, 
                 true),  
        PriceRule(false, 
                 false,
                 false,  
                 true, 
                 false, 
                 false, 
                 true, 
                 true)
    )

    /**
     * showPriceOnImage and showPriceWithSlash are false in all three rules of this set.
     */
    object ClearancePriceRules : PriceRuleSet(
        PriceRule(true, 
                 false,
                 true, 
                 true, 
                 true, 
                 true, 
                 false, 
                 false),  
        PriceRule(false, 
                 false, 
                 true, 
                 true, 
                 true, 
                 true, 
                 false, 
                 false),  
        PriceRule(false, 
                 false,
                 false,  
                 true, 
                 false, 
                 false, 
                 false, 
                 false)
    )

    /**
     * Every flag matches BulkPriceRules rule for rule; editing one set does not change the other.
     */
    object LoyaltyPriceRules : PriceRuleSet(
        PriceRule(true, 
                 true, 
                 true, 
                 true, 
                 true,
                 false,  
                 true, 
                 true),  
        PriceRule(false, 
                 false, 
                 true, 
                 true, 
                 true, 
                 false, 
                 true, 
                 true),  
        PriceRule(false, 
                 false,
                 false,  
                 false, 
                 false, 
                 false, 
                 true, 
                 true)
    )

    /**
     * Every flag also matches BulkPriceRules and LoyaltyPriceRules, rule for rule.
     */
    object OffPeakPriceRules : PriceRuleSet(
        PriceRule(true, 
                 true, 
                 true, 
                 true, 
                 true,
                 false,  
                 true, 
                 true),  
        PriceRule(false, 
                 false, 
                 true, 
                 true, 
                 true, 
                 false, 
                 true, 
                 true),  
        PriceRule(false, 
                 false,
                 false,  
                 false, 
                 false, 
                 false, 
                 true, 
                 true)
    )
}
