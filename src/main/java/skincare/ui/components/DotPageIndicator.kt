/*
 * Renders a row of page dots that follows a PagerState, with the active and inactive dot colors
 * read from color resources unless the caller passes its own colors.
 */
package skincare.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.resources7.ColorRes

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState

/**
 * A horizontal dots indicator for a HorizontalPager.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    activeColor: Color = colorResource(id = ColorRes.indicator_selected),
    inactiveColor: Color = colorResource(id = ColorRes.indicator_unselected),
    pagerState: PagerState,
) {
    // The caller's modifier comes first in the chain, so its settings apply before the fixed 12dp
    // padding and the test tag. The dots are 6dp wide with 16dp between them, and the highlighted
    // dot follows the current page of pagerState.
    HorizontalPagerIndicator(
        pagerState = pagerState,
        modifier =
            modifier
                .padding(12.dp)
                .testTag("skin-analysis-scan-concern-detail-navigation-dots"),
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        indicatorWidth = 6.dp,
        spacing = 16.dp,
    )
}
