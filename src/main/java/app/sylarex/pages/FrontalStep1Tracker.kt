package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Kind

class FrontalStep1Tracker : PageTracker {
    /**
     * Only FrontalStep1PageView is accepted.
     */
    override fun accepts(pageView: PageView): Boolean {
        return pageView is FrontalStep1PageView
    }

    override fun track(pageView: PageView): TrackingResult {
        // Empty view when called with another page view type.
        if (pageView !is FrontalStep1PageView) {
            return TrackingResult(Kind.View, emptyMap())
        }
        // content_id and page_id carry the same fixed page name.
        val params = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to "Skin Analysis Frontal Step 1 Page",
            "page_id" to "Skin Analysis Frontal Step 1 Page"
        )
        return TrackingResult(Kind.View, params)
    }

    companion object
}
