/*
 * Each route copies its target's route and step: Results shares analysis_scan, Result shares
 * results_overview, and Error gives one route per stage.
 */
package routing

import app.resources7.AnalysisStage

/** SkinCareActivity's and its view model's names for the skin analysis destinations. */
sealed class Route(target: SkinRoute) : SkinRoute(target.route, target.analysisStep) {
    object Start : Route(SkinIntroRoute)
    object Results : Route(AnalysisSkan)
    object Result : Route(ResultsOverview)
    data class Error(val stage: AnalysisStage) : Route(ErrorRoute(stage))
}
