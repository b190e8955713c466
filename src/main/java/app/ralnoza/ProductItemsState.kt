/*
 * Immutable UI state holding the applied and alternative product lists plus the login status.
 */
package app.ralnoza

import app.pricedisplay.ProductItem as ProductItemModel

data class ProductItemsState(
    val appliedProducts: List<ProductItemModel>,
    val alternativeProducts: List<ProductItemModel>,
    val isLoggedIn: Boolean
)
