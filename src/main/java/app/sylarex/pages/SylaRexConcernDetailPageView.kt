/*
 * Page view for one concern's detail screen, named by skinConcern.
 */
package app.sylarex.pages

import app.lifecycle.PageView
import zenmetor.AnalysisConcern as SkinConcern

data class SylaRexConcernDetailPageView(
    val skinConcern: SkinConcern
): PageView
