/*
 * Draws a full-screen overlay on a translucent background with an icon, an optional title and
 * message, and an optional button. InfoOverlay builds the column and hands the title and message
 * to two helpers; each helper emits nothing when its text is blank. Every visible element gets a
 * test tag built from infoType, so one infoType gives one set of tags.
 */
package skincare.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.buttons.StandardButton
import app.compose.icons.InfoIcon
import app.compose.icons.InfoType
import resources.R
import testtags.InfoOverlayTestTags
import app.theme.TextStyles

/**
 * message and buttonText default to empty, so a call with only infoType and title shows just the
 * icon and title. action can only run through the button, so it never fires when buttonText is
 * blank.
 */
@Composable
fun InfoOverlay(
    infoType: InfoType,
    title: String,
    message: String = "",
    buttonText: String = "",
    action: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.black_transparent)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weighted spacers keep icon, title and message in the vertical middle.
        Spacer(modifier = Modifier.weight(1f))

        InfoIcon(
            modifier = Modifier
                .testTag(tag = InfoOverlayTestTags.iconTag(infoType)),
            infoType = infoType
        )

        InfoOverlayTitle(
            title = title, testTag = InfoOverlayTestTags.titleTag(infoType)
        )

        InfoOverlayMessage(
            text = message,
            modifier = Modifier.padding(start = 25.dp, end = 25.dp),
            testTag = InfoOverlayTestTags.messageTag(infoType)
        )

        Spacer(modifier = Modifier.weight(1f))

        // A blank or whitespace-only buttonText drops both the button and its 16 dp gap, and the
        // two weighted spacers then share all the free height.
        if (buttonText.isNotBlank()) {
            Spacer(modifier = Modifier.height(16.dp))

            StandardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag(tag = InfoOverlayTestTags.buttonTag(infoType)),
                text = buttonText,
                enabled = true,
                colors = Color.Black,
                onClick = action
            )
        }

        // This bottom 16 dp margin stays whether or not the button is shown.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun InfoOverlayTitle(
    modifier: Modifier = Modifier, title: String, testTag: String
) {
    // Returning early also skips the 24 dp spacer, so a blank title leaves no gap above the
    // message.
    if (title.isBlank()) return

    Spacer(
        modifier = Modifier.height(24.dp)
    )

    // The caller's modifier goes on the Text only, not on the spacer above it.
    Text(
        modifier = modifier.testTag(tag = testTag),
        text = title,
        color = Color.White,
        textAlign = TextAlign.Center,
        style = TextStyles.headlineMedium
    )
}

@Composable
fun InfoOverlayMessage(
    modifier: Modifier = Modifier, text: String, testTag: String
) {
    // A blank message, such as "  ", emits neither the 8 dp spacer nor the text.
    if (text.isBlank()) return

    Spacer(modifier = Modifier.height(8.dp))

    Text(
        modifier = modifier.testTag(testTag),
        text = text,
        color = Color.White,
        textAlign = TextAlign.Center,
        style = TextStyles.bodyMedium
    )
}
