/*
 * Maps page views to analytics data for the inbox page. `matches` accepts only an `InboxPageView`,
 * and `map` returns a View-mode result with three fixed string properties, the same keys as the
 * message page uses.
 */
package app.inbox5

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

public class InboxPageTracking @javax.inject.Inject constructor() : PageTracker {
    override fun matches(pageView: PageView): Boolean {
        return pageView is InboxPageView
    }

    override fun map(pageView: PageView): TrackingResult {
        // If a caller skips `matches`, other page views fall through to an empty View result
        // rather than failing.
        if (pageView !is InboxPageView) return TrackingResult(TrackingResult.Mode.View, emptyMap())

        val trackingProperties: MutableMap<String, String> = mutableMapOf()

        trackingProperties["sitegroup"] = "InboxPageTemplate"
        trackingProperties["content_id"] = "Inbox Page"
        trackingProperties["page_id"] = "Inbox Page"

        return TrackingResult(TrackingResult.Mode.View, trackingProperties)
    }
}
