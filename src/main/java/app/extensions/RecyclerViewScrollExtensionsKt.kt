package app.extensions

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Turning a list's touch scrolling off and on: while off, the list takes no touch events.
 */
private object BlockTouches : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
}

fun RecyclerView.disableScroll() {
    removeOnItemTouchListener(BlockTouches)
    addOnItemTouchListener(BlockTouches)
}

fun RecyclerView.enableScroll() {
    removeOnItemTouchListener(BlockTouches)
}
