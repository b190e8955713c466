/*
 * Adds the OPENED tag to each message whose id is in the inherited id list, inside a Success or
 * Progress fetch state; other states, and a Progress whose messages are null, come back unchanged.
 */
package app.inbox

import app.inbox2.FetchState
import app.inbox2.InboxMessage
import app.mapping.ItemState

class InboxMessageOpenedUpdateEditor @javax.inject.Inject constructor() : MessageIdList() {
    fun applyOpenedUpdate(inboxUpdate: FetchState): FetchState {
        return when (inboxUpdate) {
            is FetchState.Success ->
                inboxUpdate.copy(messages = markAsOpened(inboxUpdate.messages))

            is FetchState.Progress ->
                inboxUpdate.messages?.let { markAsOpened(inboxUpdate.messages) }
                    ?.let { inboxUpdate.copy(messages = it) }
                    ?: inboxUpdate

            else -> inboxUpdate
        }
    }

    private fun markAsOpened(list: List<InboxMessage>) =
        list.map {
            var item = it
            // Skipping messages already tagged OPENED keeps the tag from appearing twice when a
            // state is run through again.
            if (messageIds.contains(item.id) && !item.tags.contains(ItemState.OPENED)) {
                item = item.copy(tags = item.tags.toMutableList().also { tags ->
                    tags.add(ItemState.OPENED)
                })
            }
            item
        }
}
