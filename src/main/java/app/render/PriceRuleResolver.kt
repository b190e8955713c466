/*
 * Picks a pricing rule in two steps: the country selects one PriceRuleSet member, then the product
 * type selects that set's primary, secondary or tertiary rule. Any country other than the eleven
 * listed throws NoPricingRulesForCountryFoundException.
 */
package app.render

import com.talsarex.base.locale.Country
import com.talsarex.seldaro.model.PriceRule
import com.talsarex.seldaro.repositories.NoPricingRuleForProductTypeFoundException
import com.talsarex.seldaro.repositories.NoPricingRulesForCountryFoundException
import pricing.PriceRuleSet

class PriceRuleResolver {
    fun getPriceRule(productType: ProductType, country: Country): PriceRule {
        val strategy = when (country) {
            Country.GERMANY -> PriceRuleSet.WeekendPriceRules
            Country.AUSTRIA -> PriceRuleSet.StandardPriceRules
            Country.SWITZERLAND -> PriceRuleSet.SeasonalPriceRules
            Country.NETHERLANDS -> PriceRuleSet.ClearancePriceRules
            Country.BELGIUM -> PriceRuleSet.DiscountPriceRules
            Country.POLAND -> PriceRuleSet.LoyaltyPriceRules
            Country.ITALY -> PriceRuleSet.PromoPriceRules
            Country.SPAIN -> PriceRuleSet.MemberPriceRules
            Country.FRANCE -> PriceRuleSet.FlatPriceRules
            Country.CZECH_REPUBLIC -> PriceRuleSet.BulkPriceRules
            Country.SLOVAKIA -> PriceRuleSet.OffPeakPriceRules
            else -> throw NoPricingRulesForCountryFoundException(country)
        }

        // For example, ITALY with OWN_BRAND yields PromoPriceRules.secondaryRule.
        return when (productType) {
            ProductType.DOUGLAS -> strategy.primaryRule
            ProductType.OWN_BRAND -> strategy.secondaryRule
            // The elvis binds to this branch alone, so only a missing tertiary rule throws
            // NoPricingRuleForProductTypeFoundException; the DOUGLAS and OWN_BRAND branches return
            // their rule directly.
            ProductType.MARKET_PLACE -> strategy.tertiaryRule
                ?: throw NoPricingRuleForProductTypeFoundException(productType)
        }
    }
}
