/*
 * Maps a frontal step 1 page view to a View tracking result with fixed sitegroup, content_id and
 * page_id values. matches() selects the page views this tracker handles, and map() repeats the
 * same type check on its own.
 */
package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Mode

class FrontalStep1Tracker @javax.inject.Inject constructor() : PageTracker {
    override fun matches(pageView: PageView): Boolean {
        return pageView is FrontalStep1PageView
    }

    override fun map(pageView: PageView): TrackingResult {
        // A page view of another type still gets a View result, only with an empty parameter map.
        if (pageView !is FrontalStep1PageView) {
            return TrackingResult(Mode.View, emptyMap())
        }
        val params = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to "Skin Analysis Frontal Step 1 Page",
            "page_id" to "Skin Analysis Frontal Step 1 Page"
        )
        return TrackingResult(Mode.View, params)
    }

    companion object
}
