/*
 * Shows a full-screen prompt asking the user to update the app, filled from a ForcedUpdateStatus.
 * The headline and description come from the status, and a store badge calls the update handler. A
 * skip link appears only for the UpdateRecommended case, so every other status offers no way past
 * the screen except the update. All styling uses the default MaterialTheme typography.
 */
package app.ui.forcedupdate

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import components.CloseButton
import app.color.ColorResources
import app.color.DrawableIds
import app.core.StringResources

@Composable
fun ForcedUpdateScreen(
    status: ForcedUpdateStatus,
    @DrawableRes badgeRes: Int,
    onUpdateClickHandler: () -> Unit,
    onSkipClickHandler: () -> Unit
) {
    MaterialTheme {
        // The close listener is empty, so a tap on this button calls neither handler passed in.
        CloseButton(
            true,
            closeListener = { /* Do nothing. */ }
        )

        // The background comes before the padding, so the mint colour also fills the 16dp side
        // margins. The padding comes before verticalScroll, so the margins stay put while the
        // content scrolls inside them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(ColorResources.medium_mint))
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .verticalScroll(state = rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Headline(
                modifier = Modifier.padding(top = 72.dp),
                text = status.headline
            )

            Description(
                modifier = Modifier.padding(top = 12.dp),
                text = status.description
            )

            OpenAppStoreButton(
                modifier = Modifier.padding(top = 32.dp),
                badgeRes = badgeRes,
                onClick = onUpdateClickHandler
            )

            // Any status other than UpdateRecommended hides the link, leaving the badge as the
            // only action.
            SkipUpdateTextButton(
                modifier = Modifier.padding(top = 24.dp),
                onSkip = onSkipClickHandler,
                showSkip = status is ForcedUpdateStatus.UpdateRecommended
            )

            Spacer(Modifier.weight(1f))

            ForcedUpdateImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 32.dp
                    )
            )
        }
    }
}

/**
 * When showSkip is false nothing is composed, so the caller's 24dp top padding disappears along
 * with the text.
 */
@Composable
private fun SkipUpdateTextButton(
    modifier: Modifier = Modifier,
    onSkip: () -> Unit,
    showSkip: Boolean
) {
    if (showSkip) {
        // clickable is chained after the caller's padding, so only the text itself reacts to taps,
        // not the 24dp gap above it.
        Text(
            text = stringResource(StringResources.forced_update_skip),
            modifier = modifier.clickable { onSkip() },
            style = MaterialTheme.typography.button.copy(
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

@Composable
private fun OpenAppStoreButton(
    modifier: Modifier = Modifier,
    @DrawableRes badgeRes: Int,
    onClick: () -> Unit
) {
    // The same ordering applies here: the 32dp top padding sits outside the clickable area, and
    // only the badge image triggers onClick.
    Image(
        modifier = modifier.clickable { onClick() },
        painter = painterResource(id = badgeRes),
        contentDescription = "app store badge"
    )
}

@Composable
private fun Description(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.body1
    )
}

@Composable
private fun Headline(modifier: Modifier = Modifier, text: String) {
    // The h3 style is kept, but its size is replaced with 47sp text on 53sp lines.
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.h3.copy(fontSize = 47.sp, lineHeight = 53.sp)
    )
}

@Composable
private fun ForcedUpdateImage(modifier: Modifier = Modifier) {
    // With Fit and the caller's fillMaxWidth, the image scales to the column width and keeps its
    // aspect ratio, without cropping.
    Image(
        modifier = modifier,
        painter = painterResource(id = DrawableIds.forced_update_image),
        contentDescription = "two smiling women",
        contentScale = ContentScale.Fit
    )
}
