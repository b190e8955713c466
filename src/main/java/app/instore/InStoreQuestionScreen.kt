/*
 * Shows a full-screen question asking whether the user is in a store, with yes and no buttons and
 * a close control. The screen holds no state: it reports each choice through the callbacks it
 * receives, so the caller decides what happens next. An image fills the top half and the question
 * with its buttons fills the bottom half, while a transparent app bar lies over both. Test tags on
 * the text, buttons and close control let UI tests find them.
 */
package app.instore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.theme.TextStyles
import app.compose.components.TransparentAppBar as transparentAppBar
import ui.buttons.StandardButton
import resources.R

@Composable
fun InStoreQuestionScreen(
    onCloseClick: () -> Unit,
    onYesSelected: () -> Unit,
    onNoSelected: () -> Unit
) {
    // Box stacks its children, so the app bar drawn last sits on top of the image and content.
    Box {
        Column {
            // This image and the lower column both take weight 2, so each gets half of the
            // column's height; FillBounds stretches the picture to fill its half.
            Image(modifier = Modifier
                .fillMaxSize()
                .weight(2F, true), painter = painterResource(id = R.drawable.woman_yellow_nails), contentDescription = "woman with yellow nails", contentScale = ContentScale.FillBounds)
            Column(modifier = Modifier.weight(2F, true)) {
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 60.dp)
                    .testTag("in_store_question_screen_text"), text = stringResource(id = R.string.are_you_in_store),
                    color = Color.Black, style = TextStyles.Instance.headlineMedium,
                    textAlign = TextAlign.Center)
                // The yes button takes its fill from the theme's success color, converted to ULong
                // to build a Compose Color.
                StandardButton(
                    text = stringResource(id = R.string.yes),
                    onClick = { onYesSelected.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 45.dp, start = 16.dp, end = 16.dp)
                        .testTag(tag = "in_store_question_screen_button_yes"),
                    backgroundColor = Color(AppColors.Instance.colorSuccess.toULong()))
                // The no button is drawn as an outline, with black border and text on white, so it
                // reads as the secondary choice.
                StandardButton(
                    text = stringResource(id = R.string.no),
                    onClick = { onNoSelected.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, start = 16.dp, end = 16.dp)
                        .testTag(tag = "in_store_question_screen_button_no"),
                    borderColor = Color.Black,
                    color = Color.Black,
                    backgroundColor = Color.White
                )
            }
        }
        // Only the close action is shown, and the transparent background keeps the image visible
        // under the bar.
        transparentAppBar(backgroundColor = Color.Transparent, onCloseClick = onCloseClick, showBackButton = false, contentColor = Color.Black, closeTag = "in_store_question_screen_close")
    }
}
