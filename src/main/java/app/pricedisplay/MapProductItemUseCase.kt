/*
 * Builds a displayable ProductItem from a Product. It reads the country from preferences, maps the
 * price info, asks the rules use case for the display rule, and fills the other fields from the
 * selected variant. Missing values default to empty strings or AVAILABLE. The rendered and
 * wishlist flags are passed through from the caller.
 */
package app.pricedisplay

import app.prefs.AppPreferences
import app.product.getVariant
import app.strings2.ResourceProvider
import app.resources4.StringResources
import com.talsarex.base.product.Availability
import com.talsarex.base.product.Product

class MapProductItemUseCase(
    private val ntsPreferences: AppPreferences,
    private val resources: ResourceProvider,
    private val mapProductPriceUseCase: MapProductPriceUseCase,
    private val getPriceDisplayRulesUseCase: GetPriceDisplayRulesUseCase
) {

    /**
     * Formats the variant id, not a separate article field, into the article number text.
     */
    fun formatArticleNumber(product: Product): String {
        return resources.getString(
            StringResources.product_article_number_format,
            product.getVariant().id
        )
    }

    fun mapToProductItem(product: Product, isRendered: Boolean, isOnWishlist: Boolean): ProductItem {

        val country = ntsPreferences.locale.country
        val productPriceInfo = mapProductPriceUseCase.mapToPriceInfo(product)
        val displayRule =
            getPriceDisplayRulesUseCase.getPriceDisplayRule(country, productPriceInfo)
        // The productPriceInfo stored here comes from a second mapping call, not the value used
        // above to derive the display rule.
        return ProductItem(
            productId = product.getVariant().id,
            articleNumber = formatArticleNumber(product),
            productImageUrl = product.getVariant().imageUrl,
            brandName = product.brand ?: "",
            productName = product.getVariant().name,
            productLine = product.productLine ?: "",
            productCategory = product.category ?: "",
            productPriceInfo = mapProductPriceUseCase.mapToPriceInfo(product),
            priceDisplayRule = displayRule,
            availability = product.getVariant().availability ?: Availability.AVAILABLE,
            country = ntsPreferences.locale.country,
            isApplied = isRendered,
            isOnWishlist = isOnWishlist
        )
    }
}
