/*
 * Turns product taps into ClickAction values and hands each one to the listener that was assigned
 * last.
 */
package com.talsarex.seldaro.ui.bm_products

import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.ui.bm_products.ProductsVM.ClickAction

class ProductClickHandler {
    /**
     * This must be assigned before any tap, because calling a method earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (ClickAction) -> Unit

    fun onTestMe(productData: RenderItem) {
        clickListener.invoke(ClickAction.OnTestMe(productData))
    }

    fun onProduct(productData: RenderItem) {
        clickListener.invoke(ClickAction.OnProduct(productData))
    }

    fun onAddToBasket(productData: RenderItem) {
        clickListener.invoke(ClickAction.OnAddToBasket(productData))
    }
}
