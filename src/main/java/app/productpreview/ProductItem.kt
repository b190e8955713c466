/*
 * Binds one product row, exposing its name, key and image to the layout and forwarding clicks with
 * its position.
 */
package app.productpreview

import androidx.databinding.BaseObservable
import com.talsarex.base.product.Product
import app.product.ProductIdMapper

class ProductItem(
    private val product: Product,
    private val onClick: (Product?, Int) -> Unit,
    private val position: Int,
) : BaseObservable() {

    fun getName(): String = product.name.orEmpty()

    fun getProductKey(): String = ProductIdMapper.map(product).id

    /**
     * Null when the product has no variants.
     */
    fun getImageUrl(): String? = product.variants.firstOrNull()?.imageUrl

    fun performClick() {
        onClick(product, position)
    }
}
