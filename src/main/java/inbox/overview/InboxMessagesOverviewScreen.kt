/*
 * Picks one of three bodies in a fixed order. A non-empty message list wins even while loading. A
 * spinner shows only while loading with nothing to list. Otherwise a retry button appears. Taps,
 * deletes, retries and seen reports go straight to the callbacks.
 */
package inbox.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inbox5.InboxPageView
import app.inbox7.InboxOverviewMessageState
import app.resources.StringResources
import app.sylarex.pages.TrackPage
import app.theme.TextStyles
import inbox.InboxOverviewMessage
import ui.buttons.StandardButton

/**
 * The inbox's message list: a progress indicator while the first load
 * runs, a retry on a failed or empty load, else one row per message (unopened ones in bold) that opens it, with a
 * delete button; each row shown reports its message as seen.
 */
@Composable
fun InboxMessagesOverviewScreen(
    state: InboxOverviewMessageState,
    innerPadding: PaddingValues,
    onMessageOpen: (InboxOverviewMessage) -> Unit,
    onMessageDelete: (String) -> Unit,
    onTryAgain: () -> Unit,
    onMarkMessageAsSeen: (String) -> Unit,
) {
    TrackPage(pageView = InboxPageView)
    // The scaffold's inner padding is applied first. Centring affects only the spinner and the
    // retry button, because the list fills the box.
    Box(Modifier.fillMaxSize().padding(innerPadding).testTag("inbox_overview_screen"), contentAlignment = Alignment.Center) {
        when {
            // Checked before isLoading, so a reload over existing messages keeps the list on
            // screen instead of the spinner.
            state.inboxMessages.isNotEmpty() -> LazyColumn(Modifier.fillMaxSize()) {
                // Keyed by message id, so each row's state, including its seen effect, follows its
                // message when the list changes; ids must be unique. Each row reports its id once
                // when it enters composition, so only rows scrolled into view are marked seen, and
                // a row that scrolls away and back reports again.
                items(state.inboxMessages, key = { it.id }) { message ->
                    LaunchedEffect(message.id) { onMarkMessageAsSeen(message.id) }
                    // clickable comes before padding, so the whole padded row responds to taps,
                    // not just the text.
                    Row(Modifier.fillMaxWidth().clickable { onMessageOpen(message) }.padding(16.dp).testTag("inbox_overview_item")) {
                        Column(Modifier.weight(1f)) {
                            Text(message.receivedSince.text, style = TextStyles.labelLarge)
                            // Unopened messages get the heavier title style; opened ones use the
                            // body style.
                            Text(message.title, style = if (message.unopened) TextStyles.titleMedium else TextStyles.bodyMedium)
                            // Bodies longer than two lines are cut off in the list.
                            Text(message.body, style = TextStyles.bodyLarge, maxLines = 2)
                        }
                        // The delete button takes its own taps, so deleting does not also open the
                        // message.
                        IconButton(onClick = { onMessageDelete(message.id) }, modifier = Modifier.testTag("inbox_overview_item_delete")) {
                            Icon(Icons.Filled.Delete, contentDescription = stringResource(StringResources.push_dialog_button_delete))
                        }
                    }
                    // A divider follows every row, including the last.
                    Divider()
                }
            }
            // Reached only when the list is empty.
            state.isLoading -> CircularProgressIndicator()
            else -> StandardButton(text = stringResource(StringResources.error_screen_button_retry), onClick = onTryAgain, modifier = Modifier.testTag("inbox_overview_try_again"))
        }
    }
}
