/*
 * Loads the screen title and grouped products from a shared repository into LiveData, and turns
 * product taps into events for the web layer. refresh must run first: it clears old subscriptions,
 * subscribes to repository events and products for the current view mode, and points
 * ProductClickHandler at performClick. Taps and repository events both end in performClick, which
 * marks an item rendered, opens its detail page or adds it to the cart.
 */
package com.talsarex.seldaro.ui.bm_products

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.welrotia.SeldaRoAddedItemToCartEvent as AddedItemToCartEvent
import app.prefs.bindField as bindProgress
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.hybrid.cart.CartPlugin
import com.talsarex.hybrid.event.NativeToWebEvent
import app.tracking3.ProductListNameBuilder
import app.event.dispatch.EventDispatcher
import app.event.ColorListState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.seldaro.RenderItemGrouper
import app.data.network.ErrorMapper
import app.plugins2.PluginProvider
import app.product.ProductIdMapper
import app.render.ProductListMode
import app.render.SharedDataRepository
import app.resources4.BR
import app.lifecycle.TrackerManager
import app.viewmodel2.NotifyingViewModel

@HiltViewModel
class ProductsVM @Inject constructor(
    application: Application,
    private val pluginProvider: PluginProvider,
    private val itemsMapper: RenderItemGrouper,
    private val sharedDataRepository: SharedDataRepository,
    private val dispatcher: EventDispatcher,
    private val tracker: TrackerManager,
    private val productListContentIdProvider: ProductListNameBuilder,
    private val productClickHandler: ProductClickHandler
) : NotifyingViewModel(application) {

    /**
     * These are the three tap kinds that performClick branches on, and each carries the item that
     * was tapped.
     */
    sealed class ClickAction {
        data class OnTestMe(val productData: RenderItem) : ClickAction()
        data class OnProduct(val productData: RenderItem) : ClickAction()
        data class OnAddToBasket(val productData: RenderItem) : ClickAction()
    }

    /**
     * Holds the event and product subscriptions, and both refresh and onCleared clear it, so a
     * cleared view model stops receiving emissions.
     */
    private val disposables = CompositeDisposable()

    private val _titleData = MutableLiveData<ColorListState>()
    private val _errorData = MutableLiveData<ColorListState>()
    private val _productsData = MutableLiveData<ColorListState>()
    private val _renderedData = MutableLiveData<ColorListState>()

    /**
     * Holds the flat list from the latest product emission so addToCart can report an item's
     * position, and reading it before the first emission throws.
     */
    private lateinit var productDataList: List<RenderItem>

    val titleData: LiveData<ColorListState>
        get() = _titleData

    val productsData: LiveData<ColorListState>
        get() = _productsData

    val errorData: LiveData<ColorListState>
        get() = _errorData

    val renderedData: LiveData<ColorListState>
        get() = _renderedData

    var progressVisible: Boolean by bindProgress(false, BR.progressVisible)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun loadTitle() {
        _titleData.value = ColorListState(sharedDataRepository.title)
    }

    /**
     * Each call disposes earlier subscriptions before adding new ones, so each event reaches
     * performClick once.
     */
    fun refresh() {
        disposables.clear()
        loadTitle()
        val mode = sharedDataRepository.viewType()
        // Repository events for this mode run through the same performClick as taps from the list.
        sharedDataRepository.subscribeToEvents(mode, ::performClick).subscribe().addTo(disposables)
        loadProducts(mode)
        // Until refresh has run once, the handler has no listener and any tap throws.
        productClickHandler.clickListener = ::performClick
    }

    fun loadProducts(mode: ProductListMode) {
        // Grouping runs on the io scheduler and LiveData is set on the main thread, while an error
        // posts a mapped message to errorData instead.
        sharedDataRepository.observeProducts()
            .map {
                // The list is cached before grouping, so positions refer to the ungrouped order.
                productDataList = it
                // The grouped sections are also stored in the repository before they are emitted.
                itemsMapper.groupIntoSections(it, mode).also(sharedDataRepository::setSharedData)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    _productsData.value = ColorListState(it)
                },
                onError = {
                    _errorData.value = ColorListState(ErrorMapper.fromThrowable(it))
                }
            )
            .addTo(disposables)
    }

    /**
     * Reports 0 when no cart plugin is available.
     */
    fun getCartCount(): LiveData<Int> =
        pluginProvider.resolvePlugin(CartPlugin::class)?.count?.asLiveData() ?: MutableLiveData(0)

    private fun performClick(action: ClickAction) {
        if (action is ClickAction.OnTestMe) {
            markRendered(action.productData)
        } else if (action is ClickAction.OnProduct) {
            openDetailPage(action.productData)
        } else if (action is ClickAction.OnAddToBasket) {
            addToCart(action.productData)
        }
    }

    fun addToCart(item: RenderItem) {
        // The position is sent as the item's index in the flat list, written as text, and an item
        // missing from that list gives -1.
        tracker.dispatchEvent(
            AddedItemToCartEvent(
                productListContentIdProvider.buildScreenName(),
                ProductIdMapper.map(item.product).id,
                productDataList.indexOf(item).toString()
            )
        )
        // The cart gets the id of the variant that firstVariantOrDefault picks.
        val variant = with(ProductIdMapper) { item.product.firstVariantOrDefault() }
        dispatcher.dispatch(NativeToWebEvent.AddToCart(variant.id))
    }

    /** The sheet's pull handle closes it, as a tried-on product does. */
    fun onPullyClicked() {
        _renderedData.value = ColorListState(Unit)
    }

    fun openCart() {
        dispatcher.dispatch(NativeToWebEvent.OpenCart)
    }

    private fun openDetailPage(item: RenderItem) {
        // The feature is told to close before the variant's detail page opens, and the page is
        // passed an empty JSON object as its second argument.
        dispatcher.dispatch(NativeToWebEvent.NotifyFeatureCloseEvent)
        val variant = with(ProductIdMapper) { item.product.firstVariantOrDefault() }
        val productToOpen = NativeToWebEvent.OpenDetailPage(variant.id, "{}")
        dispatcher.dispatch(productToOpen)
    }

    private fun markRendered(item: RenderItem) {
        // Only the first tap on an item marks it, saves it and closes the sheet, and later taps do
        // nothing.
        if (item.isRendered.not()) {
            item.isRendered = true
            sharedDataRepository.updateItem(item)
            _renderedData.value = ColorListState(Unit)
        }
    }
}
