/*
 * Turns a product's price info and country into a PriceDisplayRule. It classifies the product as
 * marketplace, own-brand or default source, fetches the matching PriceRule from the resolver, and
 * combines the rule's flags with the product's sale state. Most flags are set only when the
 * product is on sale. The lowest-price flag instead needs non-blank lowest-price text, and the
 * base-price flag is copied from the rule unchanged.
 */
package app.pricedisplay

import app.render.PriceRuleResolver
import app.render.ProductType
import app.theme.AppColors
import com.talsarex.base.locale.Country
import com.talsarex.seldaro.model.PriceRule
import androidx.compose.ui.graphics.Color

class GetPriceDisplayRulesUseCase(
    private val priceRulesRepository: PriceRuleResolver
) {

    companion object {
        /**
         * Marketplace products from these countries fall through to the own-brand or default type,
         * so their rule lookups use that type.
         */
        private val marketplaceExcludedCountries = listOf(Country.SWITZERLAND, Country.BELGIUM)
    }

    fun getPriceColor(priceRule: PriceRule, productPriceInfo: ProductPriceInfo) : Color {
        // The warning color is used only for on-sale items whose rule asks for a red sale price;
        // every other case gets black.
        return if (productPriceInfo.isOnSale && priceRule.redPriceInRed)
            Color(AppColors.colorWarning.toULong())
        else
            Color.Black
    }

    /**
     * Order matters: a product flagged both marketplace and own brand gets MARKET_PLACE, unless
     * its country is excluded. For example, the same product in BELGIUM yields OWN_BRAND.
     */
    fun getProductSourceType(productPriceInfo: ProductPriceInfo, country: Country) : ProductType {
        return if (productPriceInfo.isFromMarketplace && isMarketplaceSupported(country))
            ProductType.MARKET_PLACE
        else if (productPriceInfo.isOwnBrand)
            ProductType.OWN_BRAND
        else
            ProductType.DOUGLAS
    }

    fun isMarketplaceSupported(country: Country) : Boolean {
        return !marketplaceExcludedCountries.contains(country)
    }

    fun getPriceDisplayRule(country: Country, productPriceInfo: ProductPriceInfo): PriceDisplayRule {

        // One resolver lookup per call; the rule it returns feeds every flag computed below.
        val priceRule = priceRulesRepository.getPriceRule(getProductSourceType(productPriceInfo, country), country)

        return PriceDisplayRule(
            shouldShowOldPricePrefix = shouldShowOldPricePrefix(priceRule, productPriceInfo),
            shouldShowSalesPricePrefix = shouldShowSalesPricePrefix(priceRule, productPriceInfo),
            shouldStrikeThroughOldPrice = shouldStrikeThroughOldPrice(priceRule, productPriceInfo),
            priceColor = getPriceColor(priceRule, productPriceInfo),
            shouldShowOldPrice = shouldShowOldPrice(priceRule, productPriceInfo),
            shouldShowDiscountPercent = shouldShowDiscountPercent(priceRule, productPriceInfo),
            shouldShowLowestPrice = shouldShowLowestPrice(priceRule, productPriceInfo),
            shouldDisplayBasePrice = priceRule.shouldDisplayBasePrice
        )
    }

    fun shouldShowDiscountPercent(
        priceRule: PriceRule,
        productPriceInfo: ProductPriceInfo
    ): Boolean {
        return productPriceInfo.isOnSale && priceRule.percentageDiscountOnVariant
    }

    fun shouldShowLowestPrice(
        priceRule: PriceRule,
        productPriceInfo: ProductPriceInfo
    ): Boolean {
        // This is keyed on text, not a number: an empty string from the price mapper hides the
        // lowest price whatever the rule says.
        return !productPriceInfo.lowestPrice.isBlank() && priceRule.thirtyDayLowestPrice
    }

    fun shouldShowOldPrice(
        priceRule: PriceRule,
        productPriceInfo: ProductPriceInfo
    ): Boolean {
        return productPriceInfo.isOnSale && priceRule.whiteAndRedPriceTogether
    }

    fun shouldShowOldPricePrefix(
        priceRule: PriceRule,
        productPriceInfo: ProductPriceInfo
    ): Boolean {
        return productPriceInfo.isOnSale && priceRule.whitePricePrefix
    }

    fun shouldShowSalesPricePrefix(
        priceRule: PriceRule,
        productPriceInfo: ProductPriceInfo
    ): Boolean {
        return productPriceInfo.isOnSale && priceRule.redPricePrefix
    }

    fun shouldStrikeThroughOldPrice(
        priceRule: PriceRule,
        productPriceInfo: ProductPriceInfo
    ): Boolean {
        return productPriceInfo.isOnSale && priceRule.strikeThroughWhitePrice
    }
}
