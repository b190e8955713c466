/*
 * Shows a full-screen white error page with a title, a message and one action button stacked in
 * the center, under an app bar with back and close actions. The three texts default to string
 * resources and every callback defaults to a no-op, so a caller can pass only the handlers it
 * needs. The leading callback is wired both to the app bar back button and to the system back
 * gesture, while the trailing callback only reaches the close button. Two private helpers draw the
 * title and the message as black, centered text.
 */
package skincare.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.components.TransparentAppBar
import app.resources7.StringIds
import app.theme.TextStyles
import ui.buttons.StandardButton

@Composable
fun ErrorScreen(
    title: String = stringResource(id = StringIds.error_screen_title),
    message: String = stringResource(id = StringIds.error_screen_message_retry),
    buttonText: String = stringResource(id = StringIds.error_screen_button_retry),
    onButtonClick: () -> Unit = {},
    onLeadingClick: () -> Unit = {},
    onTrailingClick: () -> Unit = {},
) {
    Scaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White),
        topBar = {
            TransparentAppBar(
                backgroundColor = Color.White,
                contentColor = Color.Black,
                onBackClick = onLeadingClick,
                onCloseClick = onTrailingClick,
            )
        },
        content = {
            Column(
                modifier =
                    Modifier
                        .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // Title
                ErrorTitle(title = title)

                // The 8dp gap after the title is half the 16dp gap placed before the button.
                Spacer(modifier = Modifier.height(8.dp))

                // Message
                ErrorMessage(message = message)

                // The button after this gap spans the full width less 16dp on each side, is always
                // enabled, and does nothing unless onButtonClick is given.
                Spacer(modifier = Modifier.height(16.dp))

                // Button
                StandardButton(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    text = buttonText,
                    enabled = true,
                    colors = Color.Black,
                    onClick = onButtonClick,
                )
            }
        },
    )

    // System back behaves like the leading app bar button
    BackHandler(onBack = onLeadingClick)
}

/**
 * Draws the title in the headline text style. The modifier defaults to a plain Modifier, and
 * ErrorScreen never passes one.
 */
@Composable
private fun ErrorTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        modifier = modifier,
        color = Color.Black,
        style = TextStyles.Instance.headlineMedium,
        textAlign = TextAlign.Center,
    )
}

/**
 * Uses the same color and centering as ErrorTitle but the body text style, so only the type scale
 * differs between the title and the message.
 */
@Composable
private fun ErrorMessage(
    message: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = message,
        modifier = modifier,
        color = Color.Black,
        style = TextStyles.Instance.bodyMedium,
        textAlign = TextAlign.Center,
    )
}
