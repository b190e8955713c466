/*
 * Draws a determinate white bar whose fill is the end of the current AnimationState.
 */
package sylarex.capture

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.animation.AnimationState

/** How far the scan has come: the end of the animation segment being shown. */
@Composable
internal fun ScanProgress(modifier: Modifier, animationState: AnimationState) {
    // fillMaxWidth comes before padding, so the bar spans the full width less 32dp on each side;
    // the test tag lets UI tests find it.
    LinearProgressIndicator(
        progress = animationState.end,
        modifier = modifier.fillMaxWidth().padding(32.dp).testTag("skin-analysis-scanner-view-progress"),
        color = Color.White,
    )
}
