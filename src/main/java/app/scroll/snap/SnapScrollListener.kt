package app.scroll.snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * The [RecyclerView] scroll listener that uses the onScrollStateChanged() callback
 * to report scroll position changes to the [SnapListener]
 *
 * @param snapHelper used to find precise positions of the items
 * @param listener used to handle feedback from callbacks
 */
internal class SnapScrollListener(
    private val snapHelper: SnapHelper,
    var listener: SnapListener
) : RecyclerView.OnScrollListener() {
    /**
     * Set after a snap change so the idle that follows it is not reported as an unchanged snap.
     */
    private var ignoreNextIdle = false
    /**
     * -1 is never a valid adapter position, so the first idle always counts as a change.
     */
    private var snappedPosition: Int = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            val snapView = snapHelper.findSnapView(layoutManager)
            // With no layout manager or no view to snap to, nothing is reported and the state
            // stays as it was.
            if (layoutManager == null || snapView == null) return
            val position = layoutManager.getPosition(snapView)
            if (snappedPosition != position) {
                listener.onSnapped(position)
                snappedPosition = position
                ignoreNextIdle = true
            } else if (ignoreNextIdle) {
                ignoreNextIdle = false
            } else {
                listener.onIdle(position)
            }
        } else {
            // Every non-idle state, dragging or settling, is reported, so this can fire several
            // times per gesture.
            listener.onScrolling()
        }
    }

    /**
     * Resets the snapped position index to -1.
     */
    fun resetPosition() {
        // Forces the next idle to report a change even if the position is the same.
        snappedPosition = -1
    }
}
