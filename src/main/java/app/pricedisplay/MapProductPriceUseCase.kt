/*
 * Derives a product's price texts and flags from its selected variant. A price counts as reduced
 * only when both red and white prices exist and red is lower. That check drives the old-price
 * text, the choice of list price and the discount. Each text helper returns an empty string when
 * its inputs are missing. mapToPriceInfo gathers them all, formatted through string resources with
 * the variant's currency symbol.
 */
package app.pricedisplay

import app.product.getVariant
import app.strings2.ResourceProvider
import app.resources4.StringResources
import com.talsarex.base.product.Product
import java.util.Currency

class MapProductPriceUseCase(
    private val resources: ResourceProvider
) {

    fun calculateDiscountPercent(redPrice: Double, whitePrice: Double): Long {
        // Gives the rounded percent saved relative to the white price: red 7.49 and white 9.99
        // give 100 - 74.975 = 25.025, which rounds to 25.
        return Math.round(100.0 - (100.0 * redPrice / whitePrice))
    }

    fun getCurrencySymbol(product: Product): String {
        val variantProduct = product.getVariant()
        val currency = variantProduct.currency

        // A null or blank currency yields an empty symbol; any other code goes to
        // Currency.getInstance, which throws for codes it does not recognize.
        return if (currency != null && !currency.isBlank()) {
            Currency.getInstance(variantProduct.currency).symbol
        } else {
            ""
        }
    }

    fun getDiscountPercent(product: Product): Long? {
        val redPrice = product.getVariant().redPrice
        val whitePrice = product.getVariant().whitePrice
        // The null checks repeat those in isPriceReduced so the Doubles can be passed on without
        // assertions.
        return if (isPriceReduced(product) && redPrice != null && whitePrice != null) {
            calculateDiscountPercent(redPrice, whitePrice)
        } else {
            null
        }
    }

    fun getSizeWithBasePrice(product: Product): String {
        val variantProduct = product.getVariant()
        // basePrice, baseSize and size must all be present, otherwise nothing is shown.
        return if (variantProduct.basePrice != null && variantProduct.baseSize != null && variantProduct.size != null) {
            resources.getString(
                StringResources.product_list_size_with_baseprice_format,
                variantProduct.basePrice,
                getCurrencySymbol(product),
                variantProduct.baseSize,
                variantProduct.size
            )
        } else {
            ""
        }
    }

    fun getDiscountText(product: Product): String {
        val discountPercent = getDiscountPercent(product)

        return if (discountPercent != null) {
            // The percent is embedded as text with a space before the sign, so 25 becomes "25 %".
            resources.getString(StringResources.product_price_discount_format, "$discountPercent %")
        } else {
            ""
        }
    }

    fun getLowestPriceText(product: Product): String {
        return if (product.getVariant().lowestPrice30Days != null) {
            resources.getString(
                StringResources.product_lowest_price_within_30_days_format,
                product.getVariant().lowestPrice30Days,
                getCurrencySymbol(product)
            )
        } else {
            ""
        }
    }

    fun getOldPriceText(product: Product): String {
        return if (isPriceReduced(product)) {
            resources.getString(
                StringResources.product_old_price_formatted,
                product.getVariant().whitePrice,
                getCurrencySymbol(product)
            )
        } else {
            ""
        }
    }

    fun getListPriceText(product: Product): String {
        // Reduced products show the red price; otherwise the white price is used, and it goes to
        // the format even when null.
        val displayPrice = if (isPriceReduced(product)) {
            product.getVariant().redPrice
        } else {
            product.getVariant().whitePrice
        }

        return resources.getString(
            StringResources.product_list_price_format,
            displayPrice,
            getCurrencySymbol(product)
        )
    }

    fun isAvailable(product: Product): Boolean {
        // Returns the variant's marketplace flag, which mapToPriceInfo stores as
        // isFromMarketplace.
        return product.getVariant().fromMarketplace
    }

    fun isPriceReduced(product: Product): Boolean {
        val variantProduct = product.getVariant()

        return if (variantProduct.redPrice != null && variantProduct.whitePrice != null) {
            // Equal prices do not count as reduced.
            variantProduct.redPrice!! < variantProduct.whitePrice!!
        } else {
            false
        }
    }

    fun isSpecialProduct(product: Product): Boolean {
        // Own-brand classification rests only on an exact match of the product code.
        return product.code == "b9834"
    }

    fun mapToPriceInfo(
        product: Product
    ): ProductPriceInfo {
        return ProductPriceInfo(
            oldPriceLabel = resources.getString(StringResources.product_old_price_label),
            oldPrice = getOldPriceText(product),
            isOnSale = isPriceReduced(product),
            price = getListPriceText(product),
            lowestPrice = getLowestPriceText(product),
            discountPercent = getDiscountText(product),
            size = product.getVariant().size ?: "",
            sizeAndBasePrice = getSizeWithBasePrice(product),
            isOwnBrand = isSpecialProduct(product),
            isFromMarketplace = isAvailable(product)
        )
    }
}
