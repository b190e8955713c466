/*
 * Draws a full-screen white view that centres a rounded, info-coloured banner holding an error
 * icon and the inbox_consent_missing text, with a full-width button labelled by settings_cookies
 * below it. The composable keeps no state of its own. Tapping the button only calls the caller's
 * onOpenCookieClick, so the caller decides what happens next.
 */
package app.ui.inbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.compose.icons.InfoIcon
import app.compose.icons.InfoType
import app.resources2.StringResources
import app.theme.AppColors
import app.theme.TextStyles
import ui.buttons.StandardButton

@Composable
fun ShowNoConsentGrantedErrorScreen(
    onOpenCookieClick: () -> Unit,
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        contentAlignment = Alignment.Center,
    ) {

        Column(
            modifier = Modifier
                .padding(16.dp),
        ) {

            // Clip comes before background so that the fill takes the rounded corners; swapping
            // the two would paint square corners. Padding comes last, so it insets the content
            // inside the coloured area.
            Row(modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(color = Color(AppColors.colorInfo.toULong()))
                .padding(16.dp)
            ) {

                InfoIcon(
                    modifier = Modifier
                        .size(24.dp),
                    infoType = InfoType.Error,
                    tint = Color(AppColors.colorError.toULong())
                )

                Spacer(
                    Modifier.width(16.dp)
                )

                Text(
                    text = stringResource(StringResources.inbox_consent_missing),
                    style = TextStyles.bodyLarge
                )

            }

            Spacer(
                Modifier.height(32.dp)
            )

            // isLoading and enabled are hard-coded, so the button is always active and never shows
            // a loading state; it reuses the error tint from the icon.
            StandardButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(StringResources.settings_cookies),
                colors = Color(AppColors.colorError.toULong()),
                isLoading = false, enabled = true,
                onClick = {
                    onOpenCookieClick.invoke()
                },
            )
        }
    }
}
