/*
 * Collects the result as Compose state and lays out a scrolling column from it, recomposing
 * whenever the result changes. While the result is null, the image and concern cards are left out
 * and the skin type text is empty, but the close, redo and continue controls still work.
 */
package results

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.components.TransparentAppBar
import app.resources7.StringIds
import frame.SylaRexViewModel
import skincare.ui.components.SkinConcern
import ui.buttons.StandardButton
import zenmetor.SkinConcernResult

/**
 * The result of the analysis, fresh or restored from the history:
 * the analysed face, one card per concern opening its detail, a new analysis, and going on to the products.
 */
@Composable
fun SkinAnalysisResultsScreen(
    viewModel: SylaRexViewModel,
    onConcernClick: (Int) -> Unit,
    onCloseClick: () -> Unit,
    onRedoAnalysisClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // analysisResult forwards to selectedResult, so this screen sees the same value that triggers
    // navigation to it.
    val result by viewModel.analysisResult.collectAsState()
    // The whole column scrolls, because the number of concerns is not fixed.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The bar has no back button, so close is its only way out.
        TransparentAppBar(showBackButton = false, onCloseClick = onCloseClick, closeTag = "skin-analysis-results-button-close")
        // main is a bitmap, cropped to fill a full-width box 240 dp high; without one, the text
        // follows the bar directly.
        result?.main?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "skin analysis result image",
                modifier = Modifier.fillMaxWidth().height(240.dp).testTag("skin-analysis-results-image"),
                contentScale = ContentScale.Crop,
            )
        }
        // A missing result or skin type gives an empty text rather than null.
        Text(result?.skinTypeResult?.name.orEmpty(), Modifier.padding(16.dp).testTag("skin-analysis-results-skin-type"))
        // The index passed on is the concern's position in this list, so the second card reports
        // 1.
        result?.concerns.orEmpty().forEachIndexed { index, metric ->
            SkinConcern(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                onClick = { onConcernClick(index) },
                skinConcernResult = SkinConcernResult.from(metric),
            )
        }
        // Both buttons are always enabled and black; this one restarts through
        // onRedoAnalysisClick.
        StandardButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("skin-analysis-results-button-redo"),
            text = stringResource(StringIds.start_analysis),
            enabled = true,
            colors = Color.Black,
            onClick = onRedoAnalysisClick,
        )
        StandardButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("skin-analysis-results-button-continue"),
            text = stringResource(StringIds.success_skin_analysed_next),
            enabled = true,
            colors = Color.Black,
            onClick = onContinueClick,
        )
    }
}
