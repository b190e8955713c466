/*
 * Binds the trailing "more products" row, which shows how many products are hidden.
 */
package app.productpreview

import android.content.res.Resources
import androidx.databinding.BaseObservable
import app.resources4.ResourceStrings
import com.talsarex.base.product.Product

class MoreProductsItem(
    private val resources: Resources?,
    private val count: Int,
    private val onClick: (Product?, Int) -> Unit,
    private val position: Int,
) : BaseObservable() {

    /**
     * count selects the plural form and also fills its placeholder; null resources yields null.
     */
    fun getQuantityText(): String? =
        resources?.getQuantityString(ResourceStrings.beauty_mirror_more_products, count, count)

    val countLabel: String
        get() = "+${count}"

    fun performClick() {
        // Passes null as the product, which sets this row apart from ProductItem clicks.
        onClick(null, position)
    }
}
