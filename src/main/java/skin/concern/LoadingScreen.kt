/*
 * Shows a full-screen loading state: a centered black progress spinner with a close button in the
 * top-end corner. Tapping the button calls the caller's onCloseClick.
 */
package skin.concern

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.resources7.ColorRes

@Composable
fun LoadingScreen(
    onCloseClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Box stacks its children, so the button and spinner are placed independently by their
        // align modifiers instead of one after another.
        IconButton(
            onClick = { onCloseClick() },
            modifier = Modifier.align(Alignment.TopEnd),
            content = LoadingScreenSingletons.closeIconLambda
        )
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(ColorRes.black)
        )
    }
}
