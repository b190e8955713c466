/*
 * Clearing the inbox only asks the repository to refetch its messages.
 */
package app.inbox.usecase

import app.mapping.InboxRepository

class ClearInboxUseCase @javax.inject.Inject constructor(private val inboxRepository: InboxRepository) {
    fun clear() {
        inboxRepository.refetchInboxMessages()
    }
}
