/*
 * Turns a skin results overview page view into a View tracking result with sitegroup, content_id
 * and page_id parameters, and matches reports which views it handles.
 */
package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

class SkinResultsOverviewPageTracker @javax.inject.Inject constructor() : PageTracker {
	override fun map(pageView: PageView): TrackingResult {
		// Views of other types still get a View result, but with an empty parameter map.
		if (pageView !is SkinResultsOverviewPage) return TrackingResult(
			mode = TrackingResult.Mode.View,
			params = emptyMap()
		)

		return trackPage(
			type = TrackingResult.Mode.View,
			siteGroup = "BeautyProfileTemplate",
			contentId = "Skin Analysis Results Overview Page",
			pageId = "Skin Analysis Results Overview Page"
		)
	}

	override fun matches(pageView: PageView) = pageView is SkinResultsOverviewPage

	/**
	 * Puts the three keys in a fixed order; here contentId and pageId carry the same text.
	 */
	private fun trackPage(type: TrackingResult.Mode, siteGroup: String, contentId: String, pageId: String): TrackingResult =
		TrackingResult(
			mode = type,
			params = mapOf(
				"sitegroup" to siteGroup,
				"content_id" to contentId,
				"page_id" to pageId
			)
		)

	companion object
}
