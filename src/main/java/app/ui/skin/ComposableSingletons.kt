/*
 * Holds a prebuilt composable that draws the content of the redo-analysis button: an icon followed
 * by its label in black 13sp text. The lambda runs in a RowScope, so the button's row places the
 * icon and the text side by side.
 */
package app.ui.skin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.fonts.R as FontR
import app.resources7.R

/**
 * Because this is a Kotlin object, its lambda is built once and reused on every recomposition. The
 * icon's content description reuses the label string, and its 6dp end padding separates it from
 * the text.
 */
internal object `ComposableSingletons$SylaRexResultScreenKt` {

    // Content of the "redo analysis" button: icon followed by its label
    val content: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_redo),
            contentDescription = stringResource(R.string.redo_analysis_button_label),
            modifier = Modifier.padding(end = 6.dp),
        )

        Text(
            text = stringResource(R.string.redo_analysis_button_label),
            color = Color.Black,
            style = TextStyle(
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(FontR.font.avenir_next_regular)),
                letterSpacing = (-0.3).sp,
                lineHeight = 18.sp,
            ),
        )
    }
}
