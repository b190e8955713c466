/*
 * Maps a product page view to a View-mode tracking result carrying the site group and the content
 * id under both content_id and page_id. Any other page view maps to a View result with no
 * properties, and matches accepts only product page views.
 */
package app.analytics

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Mode as EventType
import app.pages.ProductPageView

class PageViewEventMapper @javax.inject.Inject constructor() : PageTracker {

    override fun map(pageView: PageView): TrackingResult {
        // Non-product views still return a View result, just with an empty property map.
        if (pageView !is ProductPageView) {
            return TrackingResult(EventType.View, emptyMap())
        } else {

            val properties = mapOf(
                "sitegroup" to "Beauty Mirror",
                "content_id" to pageView.contentId,
                "page_id" to pageView.contentId,
            )
            return TrackingResult(
                EventType.View,
                properties
            )
        }
    }

    override fun matches(pageView: PageView): Boolean {
        return pageView is ProductPageView
    }
}
