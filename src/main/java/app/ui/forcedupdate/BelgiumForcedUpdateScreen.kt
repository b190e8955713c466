/*
 * Renders a full-screen forced-update prompt in Compose: a headline and description from the given
 * status, a tappable store badge, an optional skip link and an illustration at the bottom. The
 * public composable arranges these private pieces in a scrolling mint column and passes each click
 * to the caller's callbacks, so the screen keeps no state beyond its scroll position. Back presses
 * are swallowed, so the badge and the skip link are the only exits the screen offers.
 */
package app.ui.forcedupdate

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import resources.R

/**
 * The status supplies both texts and decides whether the skip link appears; appStoreBadge must be
 * a drawable resource id, because it goes straight to painterResource.
 */
@Composable
fun BelgiumForcedUpdateScreen(
    status: ForcedUpdateStatus,
    appStoreBadge: Int,
    onUpdateClickHandler: () -> Unit,
    onSkipClickHandler: () -> Unit
) {

    MaterialTheme {
        // back presses are swallowed while the screen is shown
        BackHandler(enabled = true) {}

        // Padding is applied before verticalScroll, so the 16dp side inset stays fixed around the
        // scrolling content instead of scrolling with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.medium_mint))
                .padding(start = 16.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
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
                onClick = onUpdateClickHandler,
                appStoreBadge = appStoreBadge
            )

            // Only UpdateRecommended enables skipping; every other status hides the link, so the
            // badge is the one remaining action.
            SkipUpdateTextButton(
                modifier = Modifier.padding(top = 24.dp),
                onClick = onSkipClickHandler,
                enabled = status is ForcedUpdateStatus.UpdateRecommended
            )

            Spacer(modifier = Modifier.weight(1f))

            ForcedUpdateImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            )
        }
    }

}

/**
 * The fixed 47sp size and 53sp line height replace the theme's h3 metrics, while h3's other
 * attributes are kept.
 */
@Composable
private fun Headline(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.h3.copy(
            fontSize = 47.sp,
            lineHeight = 53.sp
        )
    )
}

@Composable
private fun Description(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.body1
    )
}

@Composable
private fun OpenAppStoreButton(
    modifier: Modifier = Modifier,
    appStoreBadge: Int,
    onClick: () -> Unit
) {
    // The whole badge image is the tap target, and its content description is a fixed English
    // string.
    Image(
        painter = painterResource(id = appStoreBadge),
        contentDescription = "app store badge",
        modifier = modifier.clickable(onClick = onClick)
    )
}

@Composable
private fun SkipUpdateTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // When disabled, nothing is composed at all, so no empty space is left where the link would
    // be.
    if (enabled) {
        // The label is a literal rather than a string resource, and the underline makes it read as
        // a link.
        Text(
            modifier = modifier.clickable(onClick = onClick),
            text = "J'ai compris et je souhaite continuer",
            style = MaterialTheme.typography.button.copy(
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

@Composable
private fun ForcedUpdateImage(
    modifier: Modifier = Modifier
) {
    // FillWidth scales the picture to the column's width, and its height follows the image's
    // aspect ratio.
    Image(
        modifier = modifier,
        painter = painterResource(R.drawable.forced_update_image),
        contentDescription = "two smiling women",
        contentScale = ContentScale.FillWidth
    )
}
