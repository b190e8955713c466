/*
 * Wires a search tooltip into the main activity binding. Confirmed single taps on the web view
 * hide the tooltip, and the compose dialog root draws the tooltip from the same state object.
 */
package app.main.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.GestureDetectorCompat
import app.binding.MainActivityBinding
import searchtooltip.SearchShortcutTooltip
import searchtooltip.SearchTooltipState

fun MainActivityBinding.addSearchTooltip(
    searchTooltipController: SearchTooltipState,
) {
    // Only confirmed single taps hide the tooltip, so a double tap leaves it showing.
    val webViewGestureDetector = GestureDetectorCompat(webView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            searchTooltipController.hide()
            return super.onSingleTapConfirmed(event)
        }
    })

    // Taps are only observed here; the web view still handles every touch itself
    webView.setOnTouchListener { _, event ->
        webViewGestureDetector.onTouchEvent(event)
        false
    }

    with(composeDialogRoot) {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SearchShortcutTooltip(searchTooltipController)
        }
    }
}
