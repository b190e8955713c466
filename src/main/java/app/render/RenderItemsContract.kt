package app.render

import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import io.reactivex.Completable
import io.reactivex.Observable

/** The beauty mirror's render items as RenderItemsPresenter keeps them. */
interface RenderItemsContract {
    var selectedIndex: Int?
    val itemsStream: Observable<List<RenderItem>>
    val categoryStream: Observable<String>
    val idleStateStream: Observable<ScrollState>
    var title: String
    var viewType: ProductListMode
    var look: Look?
    val mappedItems: Map<String, List<RenderItem>>?
    fun showLook(look: Look)
    fun loadRenderItems(renderViewType: ProductListMode, clickListener: (RenderItem) -> Unit): Completable
    fun emitEmpty()
    fun emitIdleState(idleState: ScrollState)
    fun updateRenderedItem(newRenderItem: RenderItem)
    fun showProductItems(renderItems: List<RenderItem>)
    fun selectCategory(category: String)
}
