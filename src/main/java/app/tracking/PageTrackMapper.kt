package app.tracking

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

/**
 * Converts page views into tracking results. Only PageTrack and LayerTrack produce View mode with
 * their params, and every other view yields Unspecified with no params.
 */
class PageTrackMapper @javax.inject.Inject constructor() : PageTracker {

    override fun map(pageView: PageView): TrackingResult {
        return if (matches(pageView)) {
            TrackingResult(
                mode = TrackingResult.Mode.View,
                params = (pageView as? PageViewTrack)?.params ?: emptyMap()
            )
        } else {
            TrackingResult(
                mode = TrackingResult.Mode.Unspecified,
                params = emptyMap()
            )
        }
    }

    override fun matches(pageView: PageView): Boolean {
        // Other PageViewTrack implementations are not matched and would be tracked as Unspecified.
        return pageView is PageTrack || pageView is LayerTrack
    }
}
