/*
 * Drops from a Success or Progress fetch state each message whose id is in the inherited id list;
 * other states, and a Progress whose messages are null, pass through unchanged.
 */
package app.inbox

import app.inbox2.FetchState
import app.inbox2.InboxMessage

class InboxMessageDeletionFilter @javax.inject.Inject constructor() : MessageIdList() {

    fun filterDeletions(inboxUpdate: FetchState): FetchState {
        return when (inboxUpdate) {
            is FetchState.Success -> inboxUpdate.copy(
                messages = removeDeletedMessages(inboxUpdate.messages)
            )

            is FetchState.Progress ->
                inboxUpdate.messages?.let { removeDeletedMessages(inboxUpdate.messages) }
                    ?.let { inboxUpdate.copy(messages = it) }
                    ?: inboxUpdate

            else -> inboxUpdate
        }
    }

    /**
     * Listed ids are first mapped to null and the nulls then removed, so the remaining messages
     * keep their order.
     */
    private fun removeDeletedMessages(list: List<InboxMessage>) =
        list.map { if (messageIds.contains(it.id)) null else it }.mapNotNull { it }
}
