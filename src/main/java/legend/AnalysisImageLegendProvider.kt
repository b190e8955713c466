/*
 * Maps each concern to its legend: a colour with a label for wrinkles and for oiliness, and a
 * four-stop gradient with two labels for hydration. The when has no else branch, so a new concern
 * will not compile until it gets a legend here.
 */
package legend

import app.resources7.ColorRes
import app.resources7.StringIds
import skincare.ui.components.AnalysisImageLegend
import zenmetor.AnalysisConcern

/** Which legend each concern's analysed image has. */
object AnalysisImageLegendProvider {
    fun legendFor(concern: AnalysisConcern): AnalysisImageLegend = when (concern) {
        AnalysisConcern.WRINKLES -> AnalysisImageLegend.Labeled(ColorRes.image_analysis_legend_wrinkles, StringIds.image_analysis_legend_wrinkles)
        AnalysisConcern.OILINESS -> AnalysisImageLegend.Labeled(ColorRes.image_analysis_legend_oily, StringIds.image_analysis_legend_oily)
        // The stops sit at 0, 0.33, 0.66 and 1, paired in order with hydration colours 1 to 4. The
        // labels follow in the order hydrated, then dry.
        AnalysisConcern.HYDRATION -> AnalysisImageLegend.Gradient(
            listOf(
                0f to ColorRes.image_analysis_legend_hydration_gradient_1,
                0.33f to ColorRes.image_analysis_legend_hydration_gradient_2,
                0.66f to ColorRes.image_analysis_legend_hydration_gradient_3,
                1f to ColorRes.image_analysis_legend_hydration_gradient_4,
            ),
            StringIds.image_analysis_legend_hydrated,
            StringIds.image_analysis_legend_dry,
        )
    }
}
