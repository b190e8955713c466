/*
 * Marks a message opened by sending the repository an OPENED status update for its id, unless the
 * checker already reports it opened.
 */
package app.inbox.usecase

import app.inbox2.InboxItemStatusUpdate
import app.inbox2.InboxMessage
import app.mapping.InboxItemStatus
import app.mapping.InboxRepository

class MarkInboxItemOpened @javax.inject.Inject constructor(private val inboxRepository: InboxRepository) {
    suspend fun markOpened(message: InboxMessage) {
        if (!OpenedStateChecker.hasOpened(message)) {
            inboxRepository.updateMessage(InboxItemStatusUpdate(message.id, InboxItemStatus.OPENED))
        }
    }
}
