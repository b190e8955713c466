/*
 * Draws the search shortcut tooltip as two overlays anchored to the bottom of the screen. The top
 * part is a text bubble that animates open and closed. The bottom part is a marker inside a 56 dp
 * row. Both follow the shared controller's visibility, but in different ways. The bottom part
 * reads the controller directly. The top part reads a remembered copy that is written only at the
 * end of each composition, so it trails the controller by one composition. Each part carries an
 * empty, ripple-free tap handler.
 */
package searchtooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.talsarex.base_compose.clickableWithoutRipple

import app.resources10.StringIds
import app.searchtooltip.ui.TooltipBottom as tooltipBottom
import app.searchtooltip.ui.TooltipTop as tooltipTop

@Composable
internal fun SearchShortcutTooltip(searchTooltipController: SearchTooltipState) {
    // Survives recomposition and starts false; it holds the controller value written at the end of
    // the previous composition.
    val visible = remember { mutableStateOf(false) }
    // Reading the controller's State here subscribes this composable, so show() and hide() make it
    // recompose.
    val show = searchTooltipController.visibility.value.show

    Box(
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Takes all the height above the fixed row and puts the bubble on its bottom edge,
            // just over that row.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // The state object itself is passed, so its value is read inside TooltipOverlayTop
                // rather than here.
                TooltipOverlayTop(visible = visible)
            }
            // A fixed 56 dp band that matches the height of the bottom overlay's row.
            Box(
                modifier = Modifier
                    .height(56.dp),
            ) {
                TooltipOverlayBottom(visible = show)
            }
        }
    }
    // Set after composing with the previous value so the top tooltip animates in
    visible.value = show
}

@Composable
private fun TooltipOverlayTop(modifier: Modifier = Modifier, visible: MutableState<Boolean>) {
    val show = visible.value
    // Grows upward from its bottom edge over 150 ms and shrinks over 100 ms, with the same easing
    // curve both ways.
    AnimatedVisibility(
        visible = show,
        enter = expandVertically(
            animationSpec = tween(
                durationMillis = 150,
                easing = CubicBezierEasing(0.42f, 0f, 0f, 1f),
            ),
            expandFrom = Alignment.Bottom,
        ),
        exit = shrinkVertically(
            animationSpec = tween(
                durationMillis = 100,
                easing = CubicBezierEasing(0.42f, 0f, 0f, 1f),
            ),
        ),
    ) {
        // The empty click handler means a tap on the bubble runs no action and shows no ripple.
        Box(
            modifier = modifier
                .padding(horizontal = 13.dp)
                .wrapContentSize()
                .clickableWithoutRipple {
                },
        ) {
            tooltipTop(
                text = stringResource(StringIds.tooltip_search_shortcut),
            )
        }
    }
}

@Composable
private fun TooltipOverlayBottom(modifier: Modifier = Modifier, visible: Boolean) {
    // Unlike the top bubble, this part appears and vanishes at once with no animation, and it
    // follows the controller's current value.
    if (visible) {
        Row(
            modifier
                .height(56.dp)
                .fillMaxWidth(),
        ) {
            // The row is split into five equal slots and only the second one holds the marker. On
            // a 400 dp wide row, the marker slot spans 80 to 160 dp.
            Box(
                modifier
                    .weight(1f),
            )
            // Fills the row's height, centres the marker, and has the same empty, ripple-free tap
            // handler as the bubble.
            Box(
                modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickableWithoutRipple {
                    },
                contentAlignment = Alignment.Center,
            ) {
                tooltipBottom()
            }
            Box(
                modifier
                    .weight(1f),
            )
            Box(
                modifier
                    .weight(1f),
            )
            Box(
                modifier
                    .weight(1f),
            )
        }
    }
}
