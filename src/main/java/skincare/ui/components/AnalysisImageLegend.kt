/*
 * Describes an image legend either as single labelled colours or as a gradient with labels at its
 * top and bottom. The composable of the same name draws a concern's legend by passing its modifier
 * and concern on to concernLegend.
 */
package skincare.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zenmetor.AnalysisConcern

/** The legend of an analysed image: labelled colours or a colour gradient. */
sealed class AnalysisImageLegend {
    data class Labeled(val color: Int, val labelRes: Int) : AnalysisImageLegend()
    data class Gradient(val colorStops: List<Pair<Float, Int>>, val topLabelRes: Int, val bottomLabelRes: Int) : AnalysisImageLegend()
}

/** Draws the legend of a concern's analysed image. */
@Composable
fun AnalysisImageLegend(modifier: Modifier = Modifier, concern: AnalysisConcern) {
    concernLegend(modifier, concern)
}
