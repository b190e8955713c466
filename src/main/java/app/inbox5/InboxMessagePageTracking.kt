/*
 * Maps page views to analytics data for the inbox message page. `matches` accepts only an
 * `InboxMessagePageView`, and `map` turns it into a View-mode result with three fixed string
 * properties that never depend on the page view's contents.
 */
package app.inbox5

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

public class InboxMessagePageTracking @javax.inject.Inject constructor() : PageTracker {
    override fun matches(pageView: PageView): Boolean {
        return pageView is InboxMessagePageView
    }

    override fun map(pageView: PageView): TrackingResult {
        // This guard covers a call that skipped `matches`: any other page view yields an empty
        // View result instead of an exception.
        if (pageView !is InboxMessagePageView) return TrackingResult(TrackingResult.Mode.View, emptyMap())

        val trackingProperties: MutableMap<String, String> = mutableMapOf()

        trackingProperties["sitegroup"] = "InboxMessagePageTemplate"
        trackingProperties["content_id"] = "Inbox Message Page"
        trackingProperties["page_id"] = "Inbox Message Page"

        return TrackingResult(TrackingResult.Mode.View, trackingProperties)
    }
}
