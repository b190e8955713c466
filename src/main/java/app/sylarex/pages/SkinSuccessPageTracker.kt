package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

class SkinSuccessPageTracker : PageTracker {
	override fun track(pageView: PageView): TrackingResult {
		// Any other page type falls through to an empty parameter map while still reporting View.
		if (pageView !is SkinSuccessPage) return TrackingResult(
			type = TrackingResult.Type.View,
			trackParams = emptyMap()
		)

		// The sitegroup value matches the other skin analysis trackers, so pages stay grouped
		// together.
		return trackPage(
			type = TrackingResult.Type.View,
			siteGroup = "BeautyProfileTemplate",
			contentId = "Skin Analysis Success Page",
			pageId = "Skin Analysis Success Page"
		)
	}

	override fun handles(pageView: PageView) = pageView is SkinSuccessPage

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
