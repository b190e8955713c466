package inbox2

import app.inbox2.InboxMessage
import app.inbox7.ListUiState

/**
 * Mapper class to map an InboxMessage from the model to the UI-specific [ListUiState].
 */
class InboxMessageMapper @javax.inject.Inject constructor() {
    /**
     * Wraps the detail item built by toItem, so list and detail share one mapping.
     */
    fun toModel(inboxMessage: InboxMessage) : ListUiState = ListUiState(inboxMessage.toItem())

    /**
     * The companion is empty.
     */
    companion object
}
