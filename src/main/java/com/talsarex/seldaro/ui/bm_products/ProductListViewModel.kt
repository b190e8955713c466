/*
 * Backs a product list screen. On creation it loads render items for a key read from saved state
 * and keeps them. It then passes them to a store whose emitted product items are split into
 * applied and not-applied lists, which are published as UI state together with the login flag.
 * Click handlers map a clicked product item back to its stored render item by product id and
 * forward it to the click handler, and an id with no match is ignored. A wishlist change sends a
 * tracking event first and then updates the wishlist on the default dispatcher.
 */
package com.talsarex.seldaro.ui.bm_products

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.welrotia.SeldaRoInteractWithWishlistEvent as WishListInteractionEvent
import app.welrotia.WishlistAction
import app.coroutines.DispatcherHolder
import app.lifecycle.TrackerManager
import app.pricedisplay.ProductItem
import app.pricedisplay.ProductItemsStore
import app.pricedisplay.SharedDataLookupUseCase
import app.pricedisplay.UpdateWishlistUseCase
import app.prefs.LoginStateChecker
import app.product.ProductIdMapper
import app.ralnoza.ProductItemsState as ProductListState
import kotlinx.coroutines.flow.filterNotNull
import app.tracking3.ProductListNameBuilder
import com.talsarex.seldaro.model.RenderItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val dispatchers: DispatcherHolder,
    private val getProductListRenderItemsUsecase: SharedDataLookupUseCase,
    private val updateWishlistUsecase: UpdateWishlistUseCase,
    private val observeProductItemsUseCase: ProductItemsStore,
    private val productClickHandler: ProductClickHandler,
    private val isUserLoggedInUseCase: LoginStateChecker,
    private val savedStateHandle: SavedStateHandle,
    private val productListContentIdProvider: ProductListNameBuilder,
    private val tracker: TrackerManager,
) : ViewModel() {

    /**
     * Read lazily, so the first access happens inside the init coroutine. It is null when the key
     * is absent, and that null is passed to getListByKey as is.
     */
    private val args: String? by lazy { savedStateHandle.get<String>("args_product_list_items") }

    /**
     * Holds the loaded render items so that clicks can resolve them. It stays empty until the load
     * in init finishes, so any click before then finds no match and does nothing.
     */
    private val itemsState = MutableStateFlow<List<RenderItem>>(emptyList())

    private val mutableState = MutableStateFlow(
        ProductListState(
            emptyList(),
            emptyList(),
            false,
        )
    )

    val uiState: StateFlow<ProductListState> = mutableState.asStateFlow()

    /**
     * Read once at construction, so a later login or logout is not reflected in uiState.
     */
    private val isUserLoggedIn: Boolean = isUserLoggedInUseCase.hasNonBlankValue()

    init {
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            val renderItems = getProductListRenderItemsUsecase.getListByKey(args)
            itemsState.value = renderItems
            // filterNotNull drops null emissions and distinctUntilChanged skips a list equal to
            // the previous one, so the UI state is rebuilt only when the items change.
            // launchIn(this) runs the collection in a child of the coroutine launched in
            // viewModelScope.
            observeProductItemsUseCase.updateRenderItems(renderItems).filterNotNull()
                .distinctUntilChanged()
                .onEach {
                    // Splits each emission while keeping the original order. For example, A
                    // (applied), B (not) and C (applied) give [A, C] and [B].
                    val productItems = it.filter {
                        it.isApplied
                    }
                    val notAppliedProductItems = it.filterNot {
                        it.isApplied
                    }
                    mutableState.value = ProductListState(
                        productItems,
                        notAppliedProductItems,
                        isUserLoggedIn,
                    )
                }
                .launchIn(this)
        }
    }

    fun findRenderItem(clickedProductItem: ProductItem): RenderItem? {
        return itemsState.value.find {
            // Maps each render item's product until one matches and returns the first match, so
            // duplicate ids resolve to the earliest render item.
            ProductIdMapper.map(it.product).id == clickedProductItem.productId
        }
    }

    fun handlePrimaryClick(clickedProductItem: ProductItem) {
        findRenderItem(clickedProductItem)?.let { renderItem ->
            productClickHandler.onAddToBasket(renderItem)
        }
    }

    fun handleSecondaryClick(clickedProductItem: ProductItem) {
        findRenderItem(clickedProductItem)?.let { renderItem ->
            productClickHandler.onProduct(renderItem)
        }
    }

    fun handleTertiaryClick(clickedProductItem: ProductItem) {
        findRenderItem(clickedProductItem)?.let { renderItem ->
            productClickHandler.onTestMe(renderItem)
        }
    }

    fun updateWishlist(
        clickedProductItem: ProductItem,
        addToWishlist: Boolean,
    ) {
        // The tracking event is sent before the update is launched and does not depend on the
        // update's outcome.
        sendWishlistEvent(clickedProductItem.productId, addToWishlist)
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            updateWishlistUsecase.setInWishlist(
                clickedProductItem.productId,
                addToWishlist,
            )
        }
    }

    fun sendWishlistEvent(productId: String?, addToWishlist: Boolean) {
        // A null productId is reported as an empty string.
        val event = WishListInteractionEvent(
            if (addToWishlist) WishlistAction.ADD else WishlistAction.REMOVE,
            productId.orEmpty(),
            productListContentIdProvider.buildScreenName(),
        )

        tracker.dispatchEvent(event)
    }
}
