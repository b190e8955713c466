/*
 * Marks a message deleted by sending the repository a DELETED status update for its id, skipping
 * the write when the checker already reports it deleted.
 */
package app.inbox.usecase

import app.inbox2.InboxItemStatusUpdate
import app.inbox2.InboxMessage
import app.mapping.InboxItemStatus
import app.mapping.InboxRepository

class MarkInboxItemDeleted @javax.inject.Inject constructor(private val inboxRepository: InboxRepository) {
    suspend fun markDeleted(message: InboxMessage) {
        if (!DeletedStateChecker.hasDeleted(message)) {
            inboxRepository.updateMessage(InboxItemStatusUpdate(message.id, InboxItemStatus.DELETED))
        }
    }
}
