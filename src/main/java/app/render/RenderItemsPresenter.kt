/*
 * Holds the render items shown either for a look or for plain products, and pushes them to
 * observers through a BehaviorSubject. showLook and showProductItems replace the list and switch
 * viewType, while updateRenderedItem changes which items are flagged as rendered and re-emits the
 * same list. In product mode, a map from product code to id remembers the rendered choice, so
 * linkRenderedProducts can restore it when a new product list arrives. showLook clears that map.
 */
package app.render

import app.seldaro.RenderItemGrouper
import app.product.ProductIdMapper
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

internal class RenderItemsPresenter(private val itemsMapper: RenderItemGrouper) :
    RenderItemsContract {
    override var selectedIndex: Int? = null

    /**
     * hide() exposes only an Observable, so callers cannot push values into the subject.
     */
    override val itemsStream: Observable<List<RenderItem>>
        get() = itemsSubject.hide()

    override val categoryStream: Observable<String>
        get() = categorySubject.hide()

    override val idleStateStream: Observable<ScrollState>
        get() = idleStateSubject.hide()

    override var title: String = ""

    override var viewType: ProductListMode = ProductListMode.LOOK

    override var look: Look? = null

    override var mappedItems: Map<String, List<RenderItem>>? = null
        private set

    /**
     * Replays the latest list to new subscribers, and its current value is what updateRenderedItem
     * mutates.
     */
    private val itemsSubject = BehaviorSubject.create<List<RenderItem>>()
    /**
     * PublishSubjects pass on only what is emitted after a subscriber joins, with no replay.
     */
    private val categorySubject = PublishSubject.create<String>()
    private val pendingSubject: PublishSubject<Any> = PublishSubject.create()
    private val idleStateSubject = PublishSubject.create<ScrollState>()

    // Map<ProductCode, SelverelId>
    private val productIdMap: MutableMap<String, String> = mutableMapOf()

    override fun showLook(look: Look) {
        // Showing the same look again in LOOK mode keeps the selection; a different look or a
        // switch from product mode resets it.
        if (look != this.look || viewType != ProductListMode.LOOK) {
            selectedIndex = null
        }

        // The code-to-id links only belong to product mode, so they are dropped here.
        productIdMap.clear()

        viewType = ProductListMode.LOOK

        // A look without a title keeps the previous title.
        look.title?.let { title = it }
        this.look = look

        val renderItems = itemsMapper.toRenderItems(
            look.products,
            look.selverelRenderData
        )
        itemsSubject.onNext(renderItems)
    }

    /**
     * Nothing runs until subscribed. After that, every list on itemsSubject, starting with the
     * current one, is grouped by renderViewType and stored in mappedItems. ignoreElements drops
     * the values, so only completion or an error reaches the caller.
     */
    override fun loadRenderItems(
        renderViewType: ProductListMode,
        clickListener: (RenderItem) -> Unit
    ): Completable = itemsSubject.map {
        itemsMapper.groupIntoSections(it, renderViewType)
    }.map { mappedItems = it }.ignoreElements()

    override fun emitEmpty() {
        itemsSubject.onNext(emptyList())
    }

    override fun emitIdleState(idleState: ScrollState) = idleStateSubject.onNext(idleState)

    override fun updateRenderedItem(newRenderItem: RenderItem) {
        val list = itemsSubject.value

        // In LOOK mode, flags are cleared only within newRenderItem's category, and items in other
        // categories keep theirs. The clear comes before the id check in each iteration, so a
        // matching item in that category still ends up true.
        if (viewType == ProductListMode.LOOK) {
            list?.let {
                for (item in it) {
                    if (item.category == newRenderItem.category) {
                        item.isRendered = false
                    }
                    if (ProductIdMapper.map(item.product).id == ProductIdMapper.map(newRenderItem.product).id) {
                        item.isRendered = true
                    }
                }
            }
        } else {
            // In product mode, every flag is cleared and the map is rebuilt, so it holds at most
            // the code of the item whose id matched newRenderItem.
            list?.let {
                productIdMap.clear()
                for (item in it) {
                    if (item.isRendered) {
                        item.isRendered = false
                    }

                    if (ProductIdMapper.map(item.product).id == ProductIdMapper.map(newRenderItem.product).id) {
                        item.isRendered = true

                        item.product.code?.let { productCode ->
                            productIdMap[productCode] = ProductIdMapper.map(newRenderItem.product).id
                        }
                    }
                }
            }
        }

        // The items were changed in place, so the same list object is emitted again to make
        // observers redraw.
        list?.let {
            itemsSubject.onNext(it)
        }
    }

    override fun showProductItems(renderItems: List<RenderItem>) {
        if (viewType != ProductListMode.PRODUCT) {
            selectedIndex = null
        }

        viewType = ProductListMode.PRODUCT
        // Product mode has no look, so a later showLook always counts as a new look.
        look = null

        // Links are restored before emitting, so the first emission already carries the rendered
        // flags.
        linkRenderedProducts(renderItems)
        itemsSubject.onNext(renderItems)
    }

    override fun selectCategory(category: String) {
        categorySubject.onNext(category)
    }

    /**
     * For example, if the map holds code A with id X, the item with code A is cleared and the item
     * whose mapped id is X is set. When both are the same item, it ends up rendered.
     */
    private fun linkRenderedProducts(list: List<RenderItem>) {
        for (item in list) {
            item.product.code?.let {
                // get the selverel id from active items
                val renderId = productIdMap[it] ?: return@let
                // find the rendered item with the selverel id
                val renderItem =
                    list.firstOrNull { ProductIdMapper.map(it.product).id == renderId }

                renderItem?.let { renderableItem ->
                    item.isRendered = false
                    renderableItem.isRendered = true
                }
            }
        }
    }
}
