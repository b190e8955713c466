/*
 * Shows the skin analysis intro and passes the three callbacks through to it.
 */
package consent

import androidx.compose.runtime.Composable
import skin.intro.IntroScreenKt

/**
 * The skin analysis' start screen: the intro with its start and "answer questions" actions.
 */
@Composable
fun ModernConsentScreen(
    onCloseClick: () -> Unit,
    onStartSylaRexClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // onInfoClick goes in as the intro's back action, so the intro's back control opens the info.
    IntroScreenKt(
        onCloseClick = onCloseClick,
        onStartSylaRexClick = onStartSylaRexClick,
        onBackClick = onInfoClick,
    )
}
