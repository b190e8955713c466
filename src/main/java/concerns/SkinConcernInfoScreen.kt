/*
 * Shows only the loading screen, with its close action.
 */
package concerns

import androidx.compose.runtime.Composable
import skin.concern.LoadingScreen

/** The concern information destination: shown while it loads. */
@Composable
fun SkinConcernInfoScreen(onCloseClick: () -> Unit) {
    LoadingScreen(onCloseClick = onCloseClick)
}
