/*
 * Page view for an error screen, named by its AnalysisStage.
 */
package app.sylarex.pages

import app.lifecycle.PageView
import app.resources7.AnalysisStage

data class SylaRexErrorPageView(
    val sdkErrorType: AnalysisStage
) : PageView
