package app.product

import app.product.ProductIdMapper.firstVariantOrDefault
import com.talsarex.base.product.Product

/** The variant a product list shows for a product: its first. */
fun Product.getVariant() = firstVariantOrDefault()
