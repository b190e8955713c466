package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult

class SkinResultsOverviewPageTracker : PageTracker {
	override fun track(pageView: PageView): TrackingResult {
		// A page of another type still yields a View result, but with no parameters, so callers
		// should check handles first.
		if (pageView !is SkinResultsOverviewPage) return TrackingResult(
			type = TrackingResult.Type.View,
			trackParams = emptyMap()
		)

		// The content and page ids carry the same text, and siteGroup is shared by every skin
		// analysis tracker.
		return trackPage(
			type = TrackingResult.Type.View,
			siteGroup = "BeautyProfileTemplate",
			contentId = "Skin Analysis Results Overview Page",
			pageId = "Skin Analysis Results Overview Page"
		)
	}

	override fun handles(pageView: PageView) = pageView is SkinResultsOverviewPage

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
