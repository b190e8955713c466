/*
 * Renders one inbox message as a white, vertically scrolling column: an optional header image,
 * then the date, title and body, then one full-width button per action, and finally the legal text
 * or a 16dp gap. MessageDetail is the public entry point. It records a page view, fires
 * onMessageOpened through an effect keyed on the message id, and passes each section the matching
 * field of the message. A button tap hands the tapped action straight to the caller's callback, so
 * the screen keeps no state of its own apart from the scroll position.
 */
package app.inbox.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import app.inbox2.InboxAction
import app.inbox5.InboxMessagePageView
import app.sylarex.pages.TrackPage
import app.resources.DrawableIds
import app.theme.TextStyles
import app.theme.AppColors
import coil.compose.AsyncImage
import coil.request.ImageRequest
import inbox.InboxDetailMessage
import ui.buttons.StandardButton

@Composable
private fun ActionButtons(
    actions: List<InboxAction>?,
    onButtonClick: (InboxAction) -> Unit
) {
    // A null list renders nothing. The 16dp spacer goes only between buttons, so three actions
    // give three buttons and two gaps, and a single action gets no gap at all.
    actions?.forEachIndexed { index, action ->
        StandardButton(
            modifier = Modifier
                .testTag("message_detail_screen_action_button")
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            backgroundColor = Color.White,
            color = Color(AppColors.colorSurface.toULong()),
            text = action.title,
            isLoading = false,
            onClick = {
                onButtonClick(action)
            }
        )
        if (actions.lastIndex != index) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun HeaderImage(
    imageUrl: String?
) {
    // A null, empty or whitespace-only URL skips the image entirely, so no space is reserved for
    // it.
    if (imageUrl.isNullOrBlank()) return
    // The same bundled drawable is shown while the image loads and if it fails, and Crop fills the
    // full width by cutting off any overflow instead of letterboxing.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .build(),
        contentDescription = null,
        placeholder = painterResource(DrawableIds.ic_douglas_logo_font),
        error = painterResource(DrawableIds.ic_douglas_logo_font),
        modifier = Modifier
            .testTag("message_detail_screen_header_image")
            .fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun LegalText(
    text: String?
) {
    // Without legal text, a plain 16dp spacer still leaves some bottom margin below the last
    // button, in place of the text's 24dp vertical padding.
    if (text.isNullOrBlank()) {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    } else {
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
            style = TextStyles.labelLarge
        )
    }
}

@Composable
private fun MessageBlock(
    date: String,
    title: String,
    body: String
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            )
    ) {
        // Font padding is turned off only for the date, so it sits tighter against the title below
        // it.
        Text(
            text = date,
            modifier = Modifier
                .testTag("message_detail_screen_date"),
            style = TextStyles.labelLarge.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
        Text(
            text = title,
            modifier = Modifier
                .testTag("message_detail_screen_title"),
            style = TextStyles.headlineMedium
        )
        // This is the only explicit gap inside the block, and it separates the title from the
        // body.
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = body,
            modifier = Modifier.testTag("message_detail_screen_body"),
            style = TextStyles.bodyLarge
        )
    }
}

@Composable
fun MessageDetail(
    modifier: Modifier = Modifier,
    message: InboxDetailMessage,
    onButtonClick: (InboxAction) -> Unit,
    onMessageOpened: (String) -> Unit
) {
    // This is called on every composition of the screen, and how often a view is recorded is
    // decided by TrackPage.
    TrackPage(pageView = InboxMessagePageView)

    // Reports the message as opened once per message id.
    LaunchedEffect(message.id) {
        onMessageOpened(message.id)
    }

    // The background comes after the scroll modifier, so it covers the full scrolled content
    // height and not only the visible viewport.
    Column(
        modifier = modifier
            .testTag("message_detail_screen")
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White)
    ) {
        // The call order here is the on-screen order, from top to bottom.
        HeaderImage(message.imageUrl)
        MessageBlock(message.dateReceived, message.title, message.body)
        ActionButtons(message.actions, onButtonClick)
        LegalText(message.legalText)
    }
}
