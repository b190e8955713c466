package notify.push

import app.inbox8.InboxMessage
import app.inbox6.InboxMessageRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * Keeps the inbox contents aligned with the authoritative list of
 * messages: any locally stored entry that no longer corresponds to a
 * known message is removed.
 */
class InboxTagSyncer @Inject constructor(
    private val inboxDbHelper: InboxMessageRepository
) {
    suspend fun deleteUnmatchedInboxItems(messages: List<InboxMessage>) {
        // A null snapshot means nothing is stored locally, so nothing is deleted.
        val localStored = inboxDbHelper.observeMessages().first() ?: return
        localStored.map {
            it.messageId
        }.toSet().forEach {
            // This is a linear scan per id, so the cost grows as local ids times messages.
            val message = messages.firstOrNull { message -> message.messageId == it }
            if (message == null) {
                inboxDbHelper.deleteByMessageId(it)
            }
        }
    }
}
