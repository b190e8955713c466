/*
 * Holds inbox overview UI state; initialState starts as loading, with no error and an empty
 * message list.
 */
package app.inbox7

import inbox.InboxOverviewMessage

data class InboxOverviewMessageState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val inboxMessages: List<InboxOverviewMessage>,
) {
    companion object {
        fun initialState() =
            InboxOverviewMessageState(
                isLoading = true,
                hasError = false,
                inboxMessages = emptyList(),
            )
    }
}
