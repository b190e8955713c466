/*
 * Lets a composable report a page view through a `PageListener` taken from the composition. If no
 * listener is provided, the view goes to a listener that drops it.
 */
package app.inbox5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import app.lifecycle.PageEvent
import app.lifecycle.PageListener
import app.lifecycle.PageView

// Falls back to a listener that ignores everything when none is provided.
internal val LocalPageTracker = compositionLocalOf<PageListener> {
    object : PageListener {
        override fun onEvent(event: PageEvent) {}

        override fun onPageView(pageView: PageView) {}
    }
}

@Composable
public fun TrackPage(
    key: Any? = Unit,
    pageView: PageView,
) {
    val pageTracker = LocalPageTracker.current

    // The effect reruns only when `key` changes. A new `pageView` with the same `key` is not
    // reported, and recomposition alone never resends.
    LaunchedEffect(key) {
        pageTracker.onPageView(pageView)
    }
}
