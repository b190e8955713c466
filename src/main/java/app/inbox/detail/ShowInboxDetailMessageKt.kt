/*
 * Shows the detail screen only when the state holds a message, forwarding both callbacks
 * unchanged, and composes nothing if the state or its message is null.
 */
package app.inbox.detail

import androidx.compose.runtime.Composable
import app.inbox2.InboxAction
import app.inbox7.ListUiState

@Composable
internal fun ShowInboxDetailMessage(
    uiState: ListUiState?,
    onHandleMessageButtonClicked: (InboxAction) -> Unit,
    onMarkMessageAsOpened: (String) -> Unit
) {
    uiState?.message?.let { message ->
        MessageDetail(
            message = message,
            onButtonClick = { onHandleMessageButtonClicked(it) },
            onMessageOpened = { onMarkMessageAsOpened(it) }
        )
    }
}
