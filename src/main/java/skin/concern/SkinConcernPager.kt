/*
 * Shows a horizontally swipeable set of skin concern details, one page per result, with a dot
 * indicator at the bottom and a transparent back bar drawn over the pages. One pager state drives
 * the pager and the indicator, and its current page also feeds TrackPage with that page's concern
 * type. If the list size differs from lastPage, the composable calls onBack and draws nothing, so
 * every later list index stays in range.
 */
package skin.concern

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.compose.components.TransparentAppBar
import app.sylarex.pages.TrackPage
import app.sylarex.pages.SylaRexConcernDetailPageView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import zenmetor.SkinConcernResult
import skincare.R
import skincare.ui.components.DotsIndicator

/**
 * ExperimentalPagerApi covers rememberPagerState and HorizontalPager, and ExperimentalComposeUiApi
 * covers testTagsAsResourceId.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
@Composable
fun skinConcernPager(
    skinConcernResult: List<SkinConcernResult>,
    initialPage: Int,
    lastPage: Int = 3,
    onBack: () -> Unit
) {
    // The state is remembered across recompositions, so initialPage only sets the first page
    // shown; later swipes are kept in this state.
    val pagerState = rememberPagerState(initialPage)
    // Reading currentPage during composition makes the function recompose when the page changes,
    // which reruns TrackPage with the new index.
    val currentPage = pagerState.currentPage

    // Leave the screen when the result does not hold exactly one entry per page
    if (skinConcernResult.size != lastPage) {
        // Invoked once while the size mismatch holds; the rest of this composition is skipped.
        LaunchedEffect(Unit) { onBack() }
        return
    }

    // currentPage must be a valid index into skinConcernResult; the early return above keeps a
    // list of the wrong size from reaching this read.
    TrackPage(currentPage, pageView = SylaRexConcernDetailPageView(skinConcernResult[currentPage].concernType))
    Scaffold(
        modifier = Modifier
            .semantics {
                // This lets test tags in this subtree, such as the back button's backTag, be read
                // as resource IDs by UI automation.
                testTagsAsResourceId = true
            },
        bottomBar = {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 21.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = colorResource(R.color.indicator_background),
                    elevation = 3.dp,
                ) {
                    // The indicator receives the same state object as the pager, so both follow
                    // the same current page.
                    DotsIndicator(pagerState = pagerState)
                }
            }
        },
    ) {
        Box {
            // The page count equals lastPage, which the size check matched to the list; with
            // lastPage 3, pages 0, 1 and 2 each index an existing result.
            HorizontalPager(
                count = lastPage,
                state = pagerState,
            ) { page ->
                Column(
                    modifier =
                        Modifier
                            .background(Color.White)
                            .fillMaxSize(),
                ) {
                    // The 60dp top padding starts each page's content lower in the Box, under the
                    // area where the app bar is drawn.
                    SkinConcernDetail(
                        modifier = Modifier.padding(top = 60.dp),
                        skinConcernResult = skinConcernResult[page],
                    )
                }
            }
            // It is placed after the pager inside the Box, so it is drawn on top of the pages; its
            // back click calls the same onBack as the size-mismatch path.
            TransparentAppBar(
                backgroundColor = Color.Transparent,
                onBackClick = { onBack() },
                showCloseButton = false,
                contentColor = Color.Black,
                backTag = "skin-analysis-scan-concern-detail-button-back",
            )
        }
    }
}
