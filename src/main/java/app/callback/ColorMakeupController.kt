/*
 * Shows a list of ColorItem entries in a horizontal RecyclerView that snaps to one item, and turns
 * the item it snaps to into a selection callback. A tap only scrolls the list to the tapped color.
 * When a LinearSnapHelper settles, the onSnapped callback of SnapScrollListener looks the position
 * up in the adapter and passes it to colorSelectionListener. setup must run before submitColors,
 * because submitColors uses the lateinit snap listener that setup creates. The RecyclerView is
 * held weakly, so every view step does nothing once it has been cleared.
 */
package app.callback

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.colors.di.ColorAdapter
import app.beauty.ColorCatalog
import app.scroll.snap.SnapListener
import app.scroll.snap.SnapScrollListener
import com.talsarex.seldaro.model.ColorItem
import java.lang.ref.WeakReference

class ColorMakeupController(
    private val viewCalculatorHelper: ColorCatalog,
    resources: Resources,
    private val recyclerView: WeakReference<RecyclerView>,
    private val colorSelectionListener: (Int, ColorItem) -> Unit,
    private val showLabels: Boolean,
) {
    private lateinit var snapOnScrollListener: SnapScrollListener
    /**
     * The adapter starts empty and gets its colors only through submitColors. Its tap callback
     * goes to onColorClicked.
     */
    private val adapter = ColorAdapter(resources, arrayListOf(), ::onColorClicked, showLabels)

    /**
     * A tap does not notify the listener here. It only scrolls, and the selection is reported when
     * the snap completes through onSnapped.
     */
    private fun onColorClicked(item: ColorItem) {
        scrollToColorItem(item)
    }

    fun setup() {
        val sidePadding = viewCalculatorHelper.getColorItemOffset()

        // Only the left and right padding are replaced. The current top and bottom padding are
        // read back and kept, falling back to 0 if the view is gone.
        recyclerView.get()?.setPadding(
            sidePadding,
            recyclerView.get()?.paddingTop ?: 0,
            sidePadding,
            recyclerView.get()?.paddingBottom ?: 0,
        )

        recyclerView.get()?.adapter = adapter

        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView.get())
        // This is where the lateinit snapOnScrollListener is assigned. Calling submitColors before
        // setup would throw UninitializedPropertyAccessException.
        snapOnScrollListener = SnapScrollListener(snapHelper, createScrollListener())
        recyclerView.get()?.addOnScrollListener(
            snapOnScrollListener,
        )
    }

    private fun createScrollListener(): SnapListener {
        return object : SnapListener {
            override fun onSnapped(position: Int) {
                onItemClicked(position)
            }

            override fun onScrolling() {
            }

            override fun onIdle(position: Int) {
            }
        }
    }

    fun getColorItem(index: Int) = adapter.getItem(index)

    /**
     * If the adapter has no item at the position, nothing is notified and the method returns null
     * instead of Unit.
     */
    fun onItemClicked(position: Int): Unit? = getColorItem(position)?.let {
        notifyColorClicked(position, it)
    }

    private fun scrollToColorItem(item: ColorItem) {
        adapter.indexOf(item).also {
            scrollToPosition(it)
        }
    }

    fun notifyColorClicked(index: Int, listItem: ColorItem) {
        colorSelectionListener(index, listItem)
    }

    fun scrollToPosition(position: Int) {
        recyclerView.get()?.smoothScrollToPosition(position)
    }

    fun submitColors(items: List<ColorItem>) {
        adapter.replaceColors(items)
        // This depends on setup having run, since it touches the lateinit listener after the
        // adapter list has been replaced.
        snapOnScrollListener.resetPosition()
    }
}
