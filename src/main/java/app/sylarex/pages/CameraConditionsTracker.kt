/*
 * Maps a camera-conditions page view to a View tracking result with fixed sitegroup, content_id
 * and page_id values. matches() selects the page views this tracker handles, and map() repeats the
 * same type check on its own.
 */
package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Mode

class CameraConditionsTracker @javax.inject.Inject constructor() : PageTracker {
    override fun matches(pageView: PageView): Boolean {
        return pageView is CameraConditionsPageView
    }

    override fun map(pageView: PageView): TrackingResult {
        // A page view of another type still gets a View result, only with an empty parameter map.
        if (pageView !is CameraConditionsPageView) {
            return TrackingResult(Mode.View, emptyMap())
        }
        val params = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to "Skin Analysis Camera Conditions Page",
            "page_id" to "Skin Analysis Camera Conditions Page"
        )
        return TrackingResult(Mode.View, params)
    }

    companion object
}
