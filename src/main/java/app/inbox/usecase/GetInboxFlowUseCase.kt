/*
 * Exposes the repository's observed inbox fetch state as a Flow, returning the repository's flow
 * itself.
 */
package app.inbox.usecase

import app.inbox2.FetchState
import app.mapping.InboxRepository
import kotlinx.coroutines.flow.Flow

class GetInboxFlowUseCase @javax.inject.Inject constructor(private val inboxRepository: InboxRepository) {
    fun getInbox(): Flow<FetchState> {
        return inboxRepository.observeState()
    }
}
