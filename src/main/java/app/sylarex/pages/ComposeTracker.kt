package app.sylarex.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import com.talsarex.base.locale.AppLocale
import app.lifecycle.PageEvent
import app.lifecycle.PageListener
import app.lifecycle.PageView

/**
 * Tracker used by Compose components; the default one ignores all page views and events.
 */
val LocalTracker = compositionLocalOf<PageListener> {
    // Fallback when no tracker is provided: calls are dropped silently rather than failing.
    object : PageListener {
        override fun onPageView(pageView: PageView) {}
        override fun onEvent(event: PageEvent) {}
    }
}

/**
 * Unlike LocalTracker there is no fallback; reading it without a provider throws.
 */
val LocalAppLocale = compositionLocalOf<AppLocale> {
    error("No AppLocale provided")
}

/**
 * Reports [pageView] to the current [LocalTracker] each time [key] changes; an [EmptyPageView] is not reported.
 */
@Composable
fun TrackPage(key: Any? = Unit, pageView: PageView) {
    val tracker = LocalTracker.current
    // Keyed on key, not pageView: a new pageView with the same key is not reported again.
    LaunchedEffect(key) {
        // Checked inside the effect so an EmptyPageView never reaches the tracker.
        if (pageView !is EmptyPageView) {
            tracker.onPageView(pageView)
        }
    }
}
