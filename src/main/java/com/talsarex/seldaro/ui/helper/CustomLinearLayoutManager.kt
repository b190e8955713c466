/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a slower scroller and which turns off
 * predictive item animations.
 */
package com.talsarex.seldaro.ui.helper

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes){

    internal class SlowSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * The speed is 100 divided by densityDpi milliseconds per pixel. At 400 dpi that is 0.25
         * ms per pixel, so one inch always takes 100 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi // smaller value is higher velocity.
        }
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 100f // smaller is faster.
    }

    /**
     * The state argument is ignored. Each call starts a fresh scroller aimed at position.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller = SlowSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations need.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
