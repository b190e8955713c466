/*
 * Draws a full-width, flat, 55dp-tall button whose content switches between an uppercase label and
 * a white spinner, based on the loading flag held by LoadingViewModel. LoadingButton picks the
 * colors through getButtonColors from the enabled flag. It reads viewModel.isLoading as Compose
 * state inside the button's content, so a change in that flag redraws the content. The label text,
 * font and text color come from ButtonContent and the spinner from LoadingContent. The enabled
 * flag and onClick are passed to Button unchanged and do not depend on the loading flag.
 */
package app.ui.loading

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources10.ColorRes
import app.resources10.FontRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

@Composable
fun LoadingButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    @androidx.annotation.ColorRes colorRes: Int,
    viewModel: LoadingViewModel,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp),
        enabled = enabled,
        shape = RoundedCornerShape(2.dp),
        colors = getButtonColors(enabled),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        onClick = onClick
    ) {
        // The delegate reads isLoading as Compose state here, so a change in it re-runs this
        // content lambda and swaps the spinner and the label.
        val showLoading: Boolean by viewModel.isLoading
        when {
            showLoading -> LoadingContent()
            !showLoading -> ButtonContent(textRes = textRes, colorRes = colorRes)
            else -> { /* do nothing */ }
        }
    }
}

@Composable
private fun getButtonColors(
    enabled: Boolean
): ButtonColors {
    // When enabled, it uses the active filled background with dark gray content, and when
    // disabled, the inactive filled background with black content.
    return when (enabled) {
        true -> ButtonDefaults.buttonColors(
            backgroundColor = colorResource(ColorRes.button_active_filled_background),
            contentColor = Color.DarkGray
        )

        false -> ButtonDefaults.buttonColors(
            backgroundColor = colorResource(ColorRes.button_inactive_filled_background),
            contentColor = Color.Black
        )
    }
}

@Composable
private fun ButtonContent(
    @StringRes textRes: Int,
    @androidx.annotation.ColorRes colorRes: Int
) {
    // The string is uppercased after the resource lookup. The explicit color from colorRes sets
    // the text color directly, in place of the button's content color.
    Text(
        text = stringResource(textRes).uppercase(),
        color = colorResource(colorRes),
        style = TextStyle(
            fontFamily = Font(FontRes.avenir_next_regular).toFontFamily(),
            fontSize = 13.sp,
            lineHeight = 18.sp,
            textAlign = TextAlign.Center,
            letterSpacing = (-0.3).sp
        )
    )
}

@Composable
private fun LoadingContent() {
    // No progress value is given, so the spinner is indeterminate; at 32dp with a 3dp stroke, it
    // fits within the button's 55dp height.
    CircularProgressIndicator(
        modifier = Modifier.size(32.dp),
        color = colorResource(ColorRes.white),
        strokeWidth = 3.dp
    )
}
