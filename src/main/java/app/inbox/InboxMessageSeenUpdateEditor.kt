/*
 * Adds the SEEN_UNOPENED tag to each message whose id is in the inherited id list, inside a
 * Success or Progress fetch state; other states, and a Progress whose messages are null, come back
 * unchanged.
 */
package app.inbox

import app.inbox2.FetchState
import app.inbox2.InboxMessage
import app.mapping.ItemState

class InboxMessageSeenUpdateEditor @javax.inject.Inject constructor() : MessageIdList() {

    fun applySeenUpdate(inboxUpdate: FetchState): FetchState {
        return when (inboxUpdate) {
            is FetchState.Success ->
                inboxUpdate.copy(messages = markAsSeen(inboxUpdate.messages))

            is FetchState.Progress ->
                inboxUpdate.messages?.let { markAsSeen(inboxUpdate.messages) }
                    ?.let { inboxUpdate.copy(messages = it) }
                    ?: inboxUpdate

            else -> inboxUpdate
        }
    }

    private fun markAsSeen(list: List<InboxMessage>) =
        list.map {
            var item = it
            // Skipping messages already tagged SEEN_UNOPENED keeps the tag from appearing twice
            // when a state is run through again.
            if (messageIds.contains(item.id) && !item.tags.contains(ItemState.SEEN_UNOPENED)) {
                item = item.copy(tags = item.tags.toMutableList().also { tags ->
                    tags.add(ItemState.SEEN_UNOPENED)
                })
            }
            item
        }
}
