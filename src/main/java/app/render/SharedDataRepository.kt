package app.render

import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.talsarex.seldaro.ui.bm_products.ProductsVM

/**
 * State shared by the beauty-mirror screens: the chosen look or products, the items to render and
 * the carousel's scroll state.
 */
class SharedDataRepository {
    private val renderItemsSubject = BehaviorSubject.create<List<RenderItem>>()
    private val scrollStateSubject = BehaviorSubject.createDefault(ScrollState.WITHOUT_CHANGE)
    private var mode = ProductListMode.PRODUCT
    private var look: Look? = null
    var title: String = ""
        private set

    /** The products chosen, one colour per category (a colour's products take the place of their category's): rendered in product mode. */
    var colors: List<RenderItem>
        get() = renderItemsSubject.value.orEmpty()
        set(value) {
            mode = ProductListMode.PRODUCT
            renderItemsSubject.onNext((colors.groupBy { it.category } + value.groupBy { it.category }).values.flatten())
        }

    var renderItems: List<RenderItem>
        get() = colors
        set(value) {
            colors = value
        }

    fun renderItems(): Observable<List<RenderItem>> = renderItemsSubject.hide()

    fun clearRenderItems() {
        renderItemsSubject.onNext(emptyList())
    }

    /** Drops the rendered products of a category, e.g. when "no colour" is chosen for it. */
    fun setCategory(category: String) {
        mode = ProductListMode.PRODUCT
        renderItemsSubject.onNext(colors.filterNot { it.category == category })
    }

    @JvmName("updateTitle")
    fun setTitle(title: String) {
        this.title = title
    }

    fun viewType(): ProductListMode = mode

    fun setViewType(mode: ProductListMode) {
        this.mode = mode
    }

    fun clearSelection() {
        look = null
        clearRenderItems()
    }

    fun currentLook(): Look? = look

    /** A look is applied as a whole: its products are listed, none rendered one by one; no look, none of its products. */
    fun setSelectedLook(look: Look?) {
        this.look = look
        if (look != null) {
            mode = ProductListMode.LOOK
            renderItemsSubject.onNext(look.products.map { RenderItem(it, it.category.orEmpty(), "") })
        } else clearRenderItems()
    }

    fun saveLook(look: Look) = setSelectedLook(look)

    fun scrollState(): Observable<ScrollState> = scrollStateSubject.hide()

    fun setScrollState(state: ScrollState) {
        scrollStateSubject.onNext(state)
    }

    /** The products the product list shows, as they change. */
    fun observeProducts(): Observable<List<RenderItem>> = renderItems()

    /** Puts a changed item (e.g. now rendered) in place of its product's item. */
    fun updateItem(item: RenderItem) {
        renderItemsSubject.onNext(colors.map { if (it.product == item.product) item else it })
    }

    private val clickEvents = PublishSubject.create<ProductsVM.ClickAction>()

    /** Product list clicks, handed to the listener while the list shows this mode. */
    fun subscribeToEvents(mode: ProductListMode, listener: (ProductsVM.ClickAction) -> Unit): Observable<ProductsVM.ClickAction> =
        clickEvents.filter { viewType() == mode }.doOnNext(listener)

    private var sharedData: Map<String, List<RenderItem>>? = null

    /** The product list's sections by tab title, which each tab's list looks up. */
    fun setSharedData(sections: Map<String, List<RenderItem>>) {
        sharedData = sections
    }

    fun getSharedData(): Map<String, List<RenderItem>>? = sharedData

    private var tabPosition: Int? = null

    fun saveTabPosition(position: Int) {
        tabPosition = position
    }

    fun savedTabPosition(): Int? = tabPosition

    private var category: String? = null

    /** The category whose tab the product list reopens on, when one was kept. */
    fun savedCategory(): String? = category
}
