/*
 * Runs a horizontal category strip in which taps scroll an item toward the screen center, and the
 * item a LinearSnapHelper settles on becomes the selected, highlighted category. setup attaches
 * the adapter and a one-time layout listener that sets side padding from the first laid-out child.
 * It also attaches a SnapScrollListener, whose snap callback updates selectedIndex, highlights the
 * item, calls categorySelectionListener and publishes ScrollState values to SharedDataRepository.
 * The scroll and idle callbacks only publish ScrollState. A tap never selects directly; the
 * selection follows from the snap that the scroll produces.
 */
package app.callback

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import android.view.View
import app.colors.di.CategoryAdapter as MakeUpCategoryAdapter
import app.beauty.ColorCatalog
import app.render.ScrollState
import app.render.SharedDataRepository
import app.scroll.snap.SnapListener
import app.scroll.snap.SnapScrollListener
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import java.lang.ref.WeakReference

class MakeupCategoryController(
    private val viewCalculatorHelper: ColorCatalog,
    private val recyclerView: WeakReference<RecyclerView>,
    private val categorySelectionListener: (MakeUpCategoryListItem, Int) -> Unit,
    private val sharedDataRepository: SharedDataRepository,
) {
    /**
     * The adapter's click callback may pass null, and those clicks are ignored.
     */
    private val adapter = MakeUpCategoryAdapter(arrayListOf()) { it?.let(::onCategoryClicked) }
    /**
     * This is the index of the last snapped category. It starts at 0, so before any snap
     * selectedItem is the first item, or null if the list is empty.
     */
    private var selectedIndex: Int = 0
    private fun onCategoryClicked(item: MakeUpCategoryListItem) {
        scrollToCategory(item)
    }

    val selectedItem: MakeUpCategoryListItem?
        get() = getItemAt(selectedIndex)

    fun getItemAt(index: Int) = adapter.getItem(index)

    fun setup() {
        val sidePadding = viewCalculatorHelper.getCheckmarkOffset()
        recyclerView.get()?.adapter = adapter

        recyclerView.get()?.addOnLayoutChangeListener(
            createLayoutChangeListener(
                sidePadding,
            ),
        )

        val snapHelper = LinearSnapHelper()
        // Any existing fling listener is cleared first, because
        // LinearSnapHelper.attachToRecyclerView throws IllegalStateException when an
        // OnFlingListener is already set.
        recyclerView.get()?.onFlingListener = null
        snapHelper.attachToRecyclerView(recyclerView.get())
        recyclerView.get()?.addOnScrollListener(
            SnapScrollListener(
                snapHelper,
                createScrollListener(),
            ),
        )

        // The first item is highlighted at setup without calling categorySelectionListener. If no
        // items have been submitted yet, nothing happens.
        getItemAt(0)?.also { highlightCategory(it) }
    }

    private fun createLayoutChangeListener(
        sidePadding: Int,
    ): View.OnLayoutChangeListener {
        return object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Pads both sides based on the first child's width once it has been laid out
                recyclerView.get()?.layoutManager?.getChildAt(0)?.also { child ->
                    // The listener removes itself once a child is laid out, so padding is computed
                    // once from the first child and not on every layout pass.
                    recyclerView.get()?.removeOnLayoutChangeListener(this)
                    // The checkmark offset is taken from the child's width before centering. For
                    // example, with a 200px child and a 40px offset, 160 is passed to
                    // getCenteredOffset.
                    val calculateSidePadding =
                        viewCalculatorHelper.getCenteredOffset(child.width - sidePadding)
                    val paddingTop = recyclerView.get()?.paddingTop ?: 0
                    val paddingBottom = recyclerView.get()?.paddingBottom ?: 0

                    recyclerView.get()?.setPadding(
                        calculateSidePadding,
                        paddingTop,
                        calculateSidePadding,
                        paddingBottom,
                    )
                    // The parent is asked to lay out again so that the new padding is measured.
                    recyclerView.get()?.parent?.requestLayout()
                    // Once the padding is set, item 0 is scrolled so its center lines up with the
                    // middle of the screen.
                    recyclerView.get()?.also {
                        scrollToItem(it, 0)
                    }
                }
            }
        }
    }

    private fun createScrollListener(): SnapListener {
        return object : SnapListener {
            override fun onSnapped(position: Int) {
                val clickedItem = getItemAt(position)
                clickedItem?.also {
                    // selectedIndex is updated before highlighting and notifying, so selectedItem
                    // already gives the new item during the callback.
                    selectedIndex = position
                    highlightCategory(it)
                    notifyCategoryClicked(position, it)
                    sharedDataRepository.setScrollState(ScrollState.WITH_CHANGE)
                }
            }

            /**
             * Only ScrollState changes during scrolling. A settled snap reports WITH_CHANGE and
             * reaching idle reports WITHOUT_CHANGE.
             */
            override fun onScrolling() {
                sharedDataRepository.setScrollState(ScrollState.SCROLLING)
            }

            override fun onIdle(position: Int) {
                sharedDataRepository.setScrollState(ScrollState.WITHOUT_CHANGE)
            }
        }
    }

    fun setItemSelected(selected: Boolean) {
        getItemAt(selectedIndex)?.also {
            // The adapter is notified only when the flag actually changes, so setting the same
            // value again does not rebind the row.
            if (it.selected != selected) {
                it.selected = selected
                recyclerView.get()?.adapter?.notifyItemChanged(selectedIndex)
            }
        }
    }

    private fun scrollToCategory(item: MakeUpCategoryListItem) {
        val index = adapter.indexOf(item)
        recyclerView.get()?.also {
            scrollToItem(it, index)
        }
    }

    fun notifyCategoryClicked(index: Int, listItem: MakeUpCategoryListItem) {
        categorySelectionListener(listItem, index)
    }

    // Scrolls so that the item at the given index ends up centered
    private fun scrollToItem(recyclerView: RecyclerView, index: Int) {
        // This only scrolls when the view at that index is currently attached. For an off-screen
        // position findViewByPosition gives null and nothing happens.
        recyclerView.layoutManager?.findViewByPosition(index)?.also {
            val location = IntArray(2)
            it.getLocationOnScreen(location)

            val targetViewCenter = location[0] + it.width / 2

            val targetCenter = viewCalculatorHelper.getScreenWidth() / 2

            // For example, a view whose left edge is at 500px on screen and whose width is 200px
            // has its center at 600. On a 1080px-wide screen the target is 540, so the list
            // scrolls by 60px.
            val scrollX = targetViewCenter - targetCenter
            recyclerView.smoothScrollBy(scrollX, 0)
        }
    }

    fun submitItems(items: List<MakeUpCategoryListItem>) {
        // selectedIndex and the highlight flags stay as they were, so selectedItem then returns
        // whatever item now sits at that index.
        adapter.replaceItems(items)
    }

    private fun highlightCategory(item: MakeUpCategoryListItem) {
        // Every item's highlight is cleared before the one item is set, and notifyDataSetChanged
        // then rebinds all rows.
        adapter.getItems().forEach {
            (it as MakeUpCategoryListItem).highlighted = false
        }
        item.highlighted = true
        recyclerView.get()?.adapter?.notifyDataSetChanged()
    }
}
