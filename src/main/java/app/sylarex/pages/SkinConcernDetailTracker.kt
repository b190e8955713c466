/*
 * Turns a concern-detail page view into a View tracking result whose content_id and page_id both
 * name the concern shown. map() gets that name from concernName(), which is also public.
 */
package app.sylarex.pages

import app.lifecycle.PageTracker
import app.lifecycle.PageView
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Mode
import zenmetor.AnalysisConcern as SkinConcern

class SkinConcernDetailTracker @javax.inject.Inject constructor() : PageTracker {
    override fun matches(pageView: PageView): Boolean {
        return pageView is SylaRexConcernDetailPageView
    }

    override fun map(pageView: PageView): TrackingResult {
        // A page view of another type gets a View result with no parameters.
        if (pageView !is SylaRexConcernDetailPageView) {
            return TrackingResult(
                Mode.View,
                emptyMap()
            )
        }
        // One computed name fills both keys, so content_id and page_id always match.
        val name = concernName(pageView.skinConcern)
        val params = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to name,
            "page_id" to name
        )
        return TrackingResult(Mode.View, params)
    }

    /**
     * The when has no else branch, so it must cover every SkinConcern value to compile. For
     * example, HYDRATION yields "Skin Analysis Results Details Hydration Page".
     */
    fun concernName(skinConcern: SkinConcern): String {
        val pageName = when (skinConcern) {
            SkinConcern.OILINESS -> "Oiliness"
            SkinConcern.HYDRATION -> "Hydration"
            SkinConcern.WRINKLES -> "Wrinkles"
        }
        return "Skin Analysis Results Details %s Page".format(pageName)
    }

    companion object
}
