/*
 * Turns an error page view into a View tracking result. The page's AnalysisStage selects a fixed
 * page name, and that name fills both content_id and page_id.
 */
package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Mode
import app.resources7.AnalysisStage

class SylaRexErrorTracker @javax.inject.Inject constructor() : PageTracker {
    override fun matches(pageView: PageView): Boolean {
        return pageView is SylaRexErrorPageView
    }

    override fun map(pageView: PageView): TrackingResult {
        // A page view of another type gets a View result with no parameters.
        if (pageView !is SylaRexErrorPageView) {
            return TrackingResult(Mode.View, emptyMap())
        }
        // With sdkErrorType INITIALISATION, both content_id and page_id become "Skin Analysis SDK
        // Init Error Page".
        val name = errorName(pageView.sdkErrorType)
        val params = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to name,
            "page_id" to name
        )

        return TrackingResult(Mode.View, params)
    }

    /**
     * The when has no else branch, so every AnalysisStage value needs its own name for this to
     * compile.
     */
    fun errorName(stage: AnalysisStage): String {
        return when (stage) {
            AnalysisStage.INITIALISATION -> "Skin Analysis SDK Init Error Page"
            AnalysisStage.ANALYZATION -> "Skin Analysis SDK General Error Page"
        }
    }

    companion object
}
