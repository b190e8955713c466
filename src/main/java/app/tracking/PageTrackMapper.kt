package app.tracking

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

class PageTrackMapper : PageTracker {

    override fun mapPageView(pageView: PageView): TrackingResult {
        // The safe cast cannot fail after the support check; the empty-map fallback is only
        // defensive.
        return if (supportsPageView(pageView)) {
            TrackingResult(
                type = TrackingResult.Type.View,
                params = (pageView as? PageViewTrack)?.params ?: emptyMap()
            )
        } else {
            TrackingResult(
                type = TrackingResult.Type.Unspecified,
                params = emptyMap()
            )
        }
    }

    /**
     * Only these two types are accepted; another PageViewTrack would be reported as Unspecified.
     */
    override fun supportsPageView(pageView: PageView): Boolean {
        return pageView is PageTrack || pageView is LayerTrack
    }
}
