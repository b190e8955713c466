package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Mode

/**
 * PageTracker that accepts no page view and tracks a view without any parameters.
 */
class EmptyPageTracker @javax.inject.Inject constructor() : PageTracker {
    /**
     * Never accepts any page view.
     */
    override fun matches(pageView: PageView): Boolean = false

    /**
     * Same empty view result as DefaultPageTracker.
     */
    override fun map(pageView: PageView): TrackingResult {
        return TrackingResult(Mode.View, emptyMap())
    }

    companion object
}
