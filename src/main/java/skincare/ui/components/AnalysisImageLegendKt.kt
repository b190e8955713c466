/*
 * Draws a small legend card shown over analysis images. Both public entry points wrap their
 * content in one shared background: a rounded, semi-transparent white surface with 8dp padding.
 * The concern variant asks AnalysisImageLegendProvider for the concern's legend and picks a layout
 * by its kind: a coloured dot with one label, or a vertical gradient bar with labels at its top
 * and bottom. All text goes through a single label helper, so font, size and colour stay the same
 * everywhere.
 */
package skincare.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import skincare.ui.components.AnalysisImageLegend
import legend.AnalysisImageLegendProvider
import resources.R
import zenmetor.AnalysisConcern as SkinConcern
import testing.LegendTestTags

/**
 * Displays the legend for analysis images.
 */
@Composable
fun overviewLegend(modifier: Modifier = Modifier) {
    // The empty content lambda means this legend shows only the padded background card.
    legendBackground(modifier) { }
}

@Composable
fun concernLegend(modifier: Modifier = Modifier, concern: SkinConcern) {
    legendBackground(modifier) {
        // Any legend that is neither Labeled nor Gradient falls to the else branch, which leaves
        // the card empty.
        when (val legend = AnalysisImageLegendProvider.legendFor(concern)) {
            is AnalysisImageLegend.Labeled -> legendItem(legend)
            is AnalysisImageLegend.Gradient -> legendGradient(legend)
            else -> {}
        }
    }
}

@Composable
private fun legendBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = colorResource(R.color.semi_transparent_white),
    ) {
        Box(modifier = Modifier.padding(8.dp)) {
            content()
        }
    }
}

@Composable
private fun legendItem(legend: AnalysisImageLegend.Labeled) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour is resolved here, outside the Canvas, because colorResource is composable and
        // the draw lambda is not.
        val color = colorResource(legend.color)
        // The icon and label test tags are both keyed on the label resource, so tests can find
        // each legend's pieces on their own.
        Canvas(
            modifier = Modifier
                .size(12.dp)
                .testTag(LegendTestTags.iconTag(legend.labelRes))
        ) {
            drawCircle(color = color)
        }

        Spacer(modifier = Modifier.width(6.dp))

        legendLabel(Modifier.testTag(LegendTestTags.labelTag(legend.labelRes)), stringResource(legend.labelRes))
    }
}

@Composable
private fun legendGradient(legend: AnalysisImageLegend.Gradient) {
    ConstraintLayout {
        val (iconRef, topLabelRef, bottomLabelRef) = createRefs()
        // Each stop pairs a fraction with a colour resource, resolved here for the same reason as
        // in legendItem. For example, stops (0f, a) and (1f, b) give a bar that runs from a at the
        // top to b at the bottom.
        val colorStops = legend.colorStops
            .map { it.first to colorResource(it.second) }
            .toTypedArray()

        Canvas(
            modifier = Modifier
                .padding(end = 6.dp)
                .size(width = 12.dp, height = 38.dp)
                .testTag("skin-analysis-scan-concern-detail-icon-legend")
                .constrainAs(iconRef) { }
        ) {
            drawRoundRect(
                brush = Brush.verticalGradient(*colorStops),
                cornerRadius = CornerRadius(100.dp.toPx()),
            )
        }

        // Labels sit beside the gradient bar, aligned with its top and bottom edges
        legendLabel(
            modifier = Modifier
                .testTag("skin-analysis-scan-concern-detail-text-legend")
                .constrainAs(topLabelRef) {
                    // Offset is applied after constraint layout, so the 2dp upward nudge lifts the
                    // text without changing its top link to the bar.
                    top.linkTo(iconRef.top)
                    start.linkTo(iconRef.end)
                }
                .offset(x = 0.dp, y = (-2).dp),
            text = stringResource(legend.topLabelRes),
        )

        legendLabel(
            modifier = Modifier
                .constrainAs(bottomLabelRef) {
                    // This mirrors the top label: its bottom is linked to the bar's bottom edge,
                    // then it is nudged 2dp down.
                    bottom.linkTo(iconRef.bottom)
                    start.linkTo(iconRef.end)
                }
                .offset(x = 0.dp, y = 2.dp),
            text = stringResource(legend.bottomLabelRes),
        )
    }
}

@Composable
private fun legendLabel(modifier: Modifier = Modifier, text: String) {
    // The label is always black at 11sp, and the font family is built from the resource on each
    // call.
    Text(
        text = text,
        modifier = modifier,
        color = Color.Black,
        style = TextStyle(
            fontFamily = Font(R.font.avenir_next_medium).toFontFamily(),
            fontSize = 11.sp,
            letterSpacing = (-0.1).sp,
        )
    )
}
