/*
 * Each destination carries its route string and, for scan steps, the part it shows; all others
 * default to NONE. ErrorRoute builds its route as error/ followed by the stage's name, so each
 * stage gets its own route, and equal stages give equal routes because it is a data class.
 */
package routing

import app.resources7.AnalysisStage

/** The destinations of the skin analysis' navigation host. */
sealed class SkinRoute(val route: String, val analysisStep: AnalysisStep = AnalysisStep.NONE) {

    /**
     * Function form that returns the same string as the route property.
     */
    fun route(): String = route

    /** Which part of the analysis a scan destination shows. */
    enum class AnalysisStep { NONE, BREAK_UP, SCAN, RESULT, SUMMARY }

    object SkinIntroRoute : SkinRoute("intro")
    object AnalysisBreakUp : SkinRoute("analysis_break_up", AnalysisStep.BREAK_UP)
    object AnalysisSkan : SkinRoute("analysis_scan", AnalysisStep.SCAN)
    object AnalysisResult : SkinRoute("analysis_result", AnalysisStep.RESULT)
    object AnalysisSummary : SkinRoute("analysis_summary", AnalysisStep.SUMMARY)
    object ResultsOverview : SkinRoute("results_overview")
    object ConcernDetail : SkinRoute("concern_detail")
    object ConcernInfo : SkinRoute("concern_info")
    data class ErrorRoute(val stage: AnalysisStage) : SkinRoute("error/${stage.name}")

}
