/*
 * Renders a full-screen error for missing consent: a rounded info banner with an icon and a
 * message, and below it a full-width button that calls the caller's callback. The test tags on the
 * screen, the message and the button let UI tests find each part.
 */
package app.inbox.di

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.icons.InfoIcon
import app.compose.icons.InfoType
import app.inbox.R
import app.theme.AppColors
import app.theme.TextStyles
import ui.buttons.StandardButton

@Composable
fun ShowNoConsentGrantedErrorScreen(onOpenCookieClick: () -> Unit) {
    // The outer Box fills the screen and centers the column, so the content sits in the middle
    // whatever the screen size.
    Box(
        modifier = Modifier
            .testTag("consent_missing_screen")
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // Clip comes before background so the fill takes the 10 dp rounded corners, and the
            // padding after background spaces the content inside the colored area.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.colorInfo)
                    .padding(16.dp),
            ) {
                InfoIcon(
                    modifier = Modifier.size(24.dp),
                    infoType = InfoType.Error,
                    color = AppColors.colorSuccess
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string.inbox_consent_missing),
                    modifier = Modifier.testTag("consent_missing_message"),
                    style = TextStyles.bodyLarge
                )
            }

            // A 32 dp gap separates the banner from the button.
            Spacer(modifier = Modifier.height(32.dp))

            // onClick wraps the callback in a lambda, so it is invoked with no arguments on each
            // press.
            StandardButton(
                text = stringResource(R.string.settings_cookies),
                onClick = { onOpenCookieClick() },
                modifier = Modifier
                    .testTag("consent_missing_button")
                    .fillMaxWidth(),
                color = AppColors.colorSuccess
            )
        }
    }
}
