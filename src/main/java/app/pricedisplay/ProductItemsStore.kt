/*
 * Maps render items to ProductItems and publishes them merged with the wishlist. updateRenderItems
 * replaces the source list. A combine started in init on ioScope reruns whenever that list or the
 * observed wishlist changes, marks items whose id is on the wishlist, and writes the result to the
 * published state. Empty or unset lists are never published, so the last non-empty list stays
 * visible.
 */
package app.pricedisplay

import app.render.WishlistContract
import com.talsarex.seldaro.model.RenderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class ProductItemsStore(
    private val ioScope: CoroutineScope,
    private val mapProductItemUseCase: MapProductItemUseCase,
    private val userWishlistRepository: WishlistContract
) {
    private val renderItemsState = MutableStateFlow<List<ProductItem>?>(null)

    private val productItemsState = MutableStateFlow<List<ProductItem>?>(null)

    init {
        // Marks the rendered items that are on the wishlist and publishes non-empty results
        combine(renderItemsState, userWishlistRepository.observeWishlist()) { list, ids ->
            val listOfProducts = list?.map { it.copy(isOnWishlist = ids?.contains(it.productId) == true) }
            val productItems = if (listOfProducts == null) emptyList() else listOfProducts
            if (productItems.isNotEmpty())
                productItemsState.value = productItems
        }.launchIn(ioScope)
    }

    fun updateRenderItems(productRenderItems: List<RenderItem>) : StateFlow<List<ProductItem>?> {
        val productItems = productRenderItems.map {
            // The wishlist flag starts false; the combine in init sets the real value.
            mapProductItemUseCase.mapToProductItem(it.product, it.isRendered, false)
        }
        renderItemsState.value = productItems
        return productItemsState.asStateFlow()
    }
}
