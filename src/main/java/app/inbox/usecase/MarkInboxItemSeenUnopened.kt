/*
 * Marks a message seen but unopened by sending the repository a SEEN_UNOPENED update for its id,
 * unless the checker already reports that state.
 */
package app.inbox.usecase

import app.inbox2.InboxItemStatusUpdate
import app.inbox2.InboxMessage
import app.mapping.InboxItemStatus
import app.mapping.InboxRepository

class MarkInboxItemSeenUnopened @javax.inject.Inject constructor(private val inboxRepository: InboxRepository) {
    suspend fun markSeenUnopened(message: InboxMessage) {
        if (!SeenUnopenedStateChecker.hasSeenUnopened(message)) {
            inboxRepository.updateMessage(InboxItemStatusUpdate(message.id, InboxItemStatus.SEEN_UNOPENED))
        }
    }
}
