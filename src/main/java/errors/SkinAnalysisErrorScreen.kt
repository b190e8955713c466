/*
 * Maps the shared error layout's main button to retry, its leading action to restart and its
 * trailing action to close.
 */
package errors

import androidx.compose.runtime.Composable
import skincare.ui.components.ErrorScreen

/** The skin analysis' error screen. */
@Composable
fun SkinAnalysisErrorScreen(
    onRetryClick: () -> Unit,
    onRestartClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    ErrorScreen(
        onButtonClick = onRetryClick,
        onLeadingClick = onRestartClick,
        onTrailingClick = onCloseClick,
    )
}
