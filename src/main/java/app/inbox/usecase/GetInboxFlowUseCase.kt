package app.inbox.usecase

import app.inbox2.InboxMessage
import app.mapping.InboxRepository
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the repository flow unchanged, so each emission is the full current message list.
 */
class GetInboxFlowUseCase(private val inboxRepository: InboxRepository) {
    fun getInbox(): Flow<List<InboxMessage>> {
        return inboxRepository.getInboxFlow()
    }
}
