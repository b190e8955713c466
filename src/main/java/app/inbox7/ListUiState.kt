package app.inbox7

import inbox.InboxDetailMessage

/** The detail screen's state: the selected message, or null when none is selected. */
data class ListUiState(val message: InboxDetailMessage?)
