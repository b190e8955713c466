/*
 * A page tracker that matches no page view and maps any view to a View result without parameters.
 */
package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

class NullPageTracker @javax.inject.Inject constructor() : PageTracker {
	override fun map(pageView: PageView) = TrackingResult(TrackingResult.Mode.View, emptyMap())

	override fun matches(pageView: PageView) = false

	companion object
}
