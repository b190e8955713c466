/*
 * Passes the given inbox messages to the repository's saveItems in one suspending call.
 */
package notify.push

import app.inbox8.InboxMessage
import app.inbox6.InboxMessageRepository
import javax.inject.Inject

class InboxRemover @Inject constructor(
    private val inboxDbHelper: InboxMessageRepository
) {
    suspend fun removeInboxItems(messages: List<InboxMessage>) {
        inboxDbHelper.saveItems(messages)
    }
}
