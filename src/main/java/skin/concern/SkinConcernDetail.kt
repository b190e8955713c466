/*
 * Renders the detail view for one skin concern result as a vertically scrolling column. It shows a
 * header with title and subtitle, then the result image with a legend over its bottom-start
 * corner, then a description. Every text comes from a string resource id on SkinConcernResult, and
 * each element carries a test tag for UI tests. The private ConcernHeader and ConcernImage
 * composables are called only from SkinConcernDetail.
 */
package skin.concern

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import zenmetor.SkinConcernResult
import skincare.ui.components.AnalysisImageLegend

@Composable
fun SkinConcernDetail(
    modifier: Modifier = Modifier,
    skinConcernResult: SkinConcernResult
) {
    // verticalScroll lets the content grow taller than the screen, and rememberScrollState keeps
    // the scroll position across recompositions.
    val scrollState = rememberScrollState()
    // This 16 is reused in several places: the column's side padding, the header's extra start
    // inset, the legend's start and bottom insets, and the description's top padding. With the
    // column padding added, the header text starts 32 dp from the screen edge.
    val start = 16f
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(start = start.dp, end = start.dp)
    ) {
        ConcernHeader(
            modifier = Modifier.padding(start = start.dp),
            skinConcernResult = skinConcernResult
        )
        // Result image with the legend overlaid in its bottom-start corner
        Box(modifier = Modifier.padding(top = 24.dp)) {
            ConcernImage(bitmap = skinConcernResult.image)
            AnalysisImageLegend(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = start.dp, bottom = start.dp),
                concern = skinConcernResult.legendItems
            )
        }
        Text(
            text = stringResource(skinConcernResult.descriptionRes),
            modifier = Modifier
                .padding(top = start.dp, bottom = 64.dp)
                .testTag("skin-analysis-scan-concern-detail-text-description"),
            style = TextStyles.bodyLarge
        )
    }
}

@Composable
private fun ConcernHeader(
    modifier: Modifier = Modifier,
    skinConcernResult: SkinConcernResult
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(skinConcernResult.titleRes),
            modifier = Modifier.testTag("skin-analysis-scan-concern-detail-text-title"),
            style = TextStyles.titleMedium
        )
        Text(
            text = stringResource(skinConcernResult.subtitleRes),
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("skin-analysis-scan-concern-detail-text-subtitle"),
            style = TextStyles.titleSmall
        )
    }
}

@Composable
private fun ConcernImage(
    modifier: Modifier = Modifier,
    bitmap: Bitmap?
) {
    // bitmap must be non-null here, because !! throws otherwise. remember has no key, so the
    // conversion runs once and a different bitmap passed on a later recomposition is not shown.
    val imageBitmap = remember { bitmap!!.asImageBitmap() }
    // Example: with screenHeightDp 800, the image is 800 × 0.45 = 360 dp tall. Crop fills the full
    // width and that height and cuts off whatever overflows.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // The image takes 45% of the screen height
    Image(
        bitmap = imageBitmap,
        contentDescription = "skin analysis result image",
        modifier = modifier
            .fillMaxWidth()
            .height((screenHeightDp * 0.45).dp)
            .clip(RoundedCornerShape(4.dp))
            .testTag("skin-analysis-scan-concern-detail-image"),
        contentScale = ContentScale.Crop
    )
}
