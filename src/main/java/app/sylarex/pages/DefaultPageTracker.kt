package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

/**
 * PageTracker that accepts no page view and tracks a view without any parameters.
 */
class DefaultPageTracker @javax.inject.Inject constructor() : PageTracker {
    /**
     * Never accepts, so it is only reached when chosen without an accepts check.
     */
    override fun matches(pageView: PageView): Boolean = false
    /**
     * Result is a view with an empty parameter map.
     */
    override fun map(pageView: PageView): TrackingResult = TrackingResult(TrackingResult.Mode.View, emptyMap())

    companion object
}
