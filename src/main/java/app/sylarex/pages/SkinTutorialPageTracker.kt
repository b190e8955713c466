package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

class SkinTutorialPageTracker : PageTracker {
	override fun track(pageView: PageView): TrackingResult {
		// Returns an empty View result for foreign pages, keeping track total for any PageView.
		if (pageView !is SkinTutorialPage) return TrackingResult(
			type = TrackingResult.Type.View,
			trackParams = emptyMap()
		)

		// Keep contentId and pageId identical, as the sibling trackers do.
		return trackPage(
			type = TrackingResult.Type.View,
			siteGroup = "BeautyProfileTemplate",
			contentId = "Skin Analysis Tutorial Page",
			pageId = "Skin Analysis Tutorial Page"
		)
	}

	override fun handles(pageView: PageView) = pageView is SkinTutorialPage

	private fun trackPage(type: TrackingResult.Type, siteGroup: String, contentId: String, pageId: String): TrackingResult =
		TrackingResult(
			type = type,
			trackParams = mapOf(
				"sitegroup" to siteGroup,
				"content_id" to contentId,
				"page_id" to pageId
			)
		)

	companion object
}
