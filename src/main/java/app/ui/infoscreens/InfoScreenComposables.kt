/*
 * Draws a full-screen white page with a scrollable, centred column. The column holds the logo, a
 * heading read from a string resource and one full-width button that calls the given lambda. When
 * isVisible is false, the composable emits nothing at all.
 */
package app.ui.infoscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.icons.SingleActionAppLogo
import app.theme.AppColors
import app.theme.TextStyles
import ui.buttons.StandardButton

/**
 * The info screens that ScannerDialogs calls: the app logo, a heading and one button.
 */
object InfoScreens {

    @Composable
    fun singleActionWithLogo(
        headingResId: Int,
        primaryBtnResId: Int,
        isVisible: Boolean = true,
        onClick: () -> Unit,
    ) {
        // Returning early leaves no UI in composition for this call. The default of true shows the
        // screen.
        if (!isVisible) return
        // The Box paints white behind the whole screen, so the column's padding and any empty
        // space below the button stay white.
        Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
            // verticalScroll comes before padding, so the 16dp inset scrolls with the content.
            // rememberScrollState keeps the scroll offset across recompositions.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SingleActionAppLogo()
                // The heading spans the full width and is centred, so long text wraps evenly under
                // the logo. The 60dp top padding separates it from the logo.
                Text(
                    text = stringResource(headingResId),
                    modifier = Modifier.fillMaxWidth().padding(top = 60.dp),
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    style = TextStyles.Instance.headlineMedium,
                )
                // The background is colorSuccess converted to ULong, which the Color constructor
                // takes as its packed colour value. onClick is passed straight to the button.
                StandardButton(
                    text = stringResource(primaryBtnResId),
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().padding(top = 45.dp),
                    backgroundColor = Color(AppColors.colorSuccess.toULong()),
                )
            }
        }
    }
}
