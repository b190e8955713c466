/*
 * Wraps Material's Button. It maps its colour and border parameters onto ButtonDefaults and a 1dp
 * BorderStroke, and it swaps the label for a spinner while loading.
 */
package ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The app's filled button: one line of text on the given colour.
 */
@Composable
fun StandardButton(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    colors: Color = Color.Black,
    isLoading: Boolean = false,
    backgroundColor: Color = colors,
    color: Color = Color.White,
    borderColor: Color? = null,
) {
    // backgroundColor defaults to colors, so passing colors alone sets the fill. A null
    // borderColor means no border, and disabled colours come from the defaults of buttonColors.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        contentPadding = contentPadding,
        border = borderColor?.let { BorderStroke(1.dp, it) },
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = color),
    ) {
        // isLoading only changes the content, and the spinner is always white; whether the button
        // takes clicks depends on enabled alone.
        if (isLoading) CircularProgressIndicator(color = Color.White) else Text(text = text)
    }
}
