/*
 * Holds two composable lambdas, a headline text and a body text, stored as values that callers can
 * pass along and invoke later. Neither lambda keeps state; each just resolves its string resource
 * when it composes.
 */
package sylarex.capture

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.resources7.StringIds
import app.theme.TextStyles

/**
 * Title and message shown in the mute dialog of the skin analysis.
 */
object SylaRexComposables {

    /**
     * The title uses 16dp of vertical padding against 2dp for the message, so the headline gets
     * more space above and below than the body text.
     */
    internal val muteTitleContent: @Composable () -> Unit = {
        Text(
            stringResource(StringIds.dialog_mute_title),
            modifier = Modifier
                .testTag("skin-analysis-dialog-mute-text-title")
                .padding(
                    horizontal = 24.dp,
                    vertical = 16.dp
                ),
            style = TextStyles
                .headlineMedium
        )
    }


    /**
     * Uses the same tagging scheme as the title, with "-info" in place of "-title"; its 24dp
     * horizontal padding matches the title, so both texts line up at the same inset.
     */
    internal val muteInfoContent: @Composable () -> Unit = {
        Text(
            stringResource(StringIds.dialog_mute_text),
            modifier = Modifier
                .testTag("skin-analysis-dialog-mute-text-info")
                .padding(
                    horizontal = 24.dp,
                    vertical = 2.dp
                ),
            style = TextStyles
                .bodyLarge
        )
    }
}
