/*
 * Routes status updates for single messages into three id lists and applies all three lists to
 * fetch states. dispatchUpdate picks the deletion, seen or opened list by status, and the action
 * adds or removes the id. applyAllFilters then rewrites a fetch state through the three components
 * in a fixed order. The lists keep their contents between calls until clearAll empties all of
 * them.
 */
package app.inbox

import app.inbox2.FetchState
import app.inbox2.InboxItemStatusUpdate
import app.mapping.InboxItemStatus

class InboxUpdateCoordinator @javax.inject.Inject constructor(
    private val seenUpdateEditor: InboxMessageSeenUpdateEditor,
    private val openedUpdateEditor: InboxMessageOpenedUpdateEditor,
    private val deletionFilter: InboxMessageDeletionFilter,
) {
    fun updateDeletions(
        messageId: String,
        action: InboxItemStatusUpdate.Action,
    ) {
        when (action) {
            InboxItemStatusUpdate.Action.ADD -> deletionFilter.addMessageId(messageId)
            InboxItemStatusUpdate.Action.REMOVE -> deletionFilter.removeMessageId(messageId)
        }
    }

    fun clearAll() {
        seenUpdateEditor.clearMessageIds()
        openedUpdateEditor.clearMessageIds()
        deletionFilter.clearMessageIds()
    }

    /**
     * Deletion runs first, so a removed message is never tagged; a message listed as both seen and
     * opened gains SEEN_UNOPENED before OPENED.
     */
    fun applyAllFilters(inboxUpdate: FetchState) =
        inboxUpdate
            .let { deletionFilter.filterDeletions(it) }
            .let { seenUpdateEditor.applySeenUpdate(it) }
            .let { openedUpdateEditor.applyOpenedUpdate(it) }

    fun updateOpenedMessages(
        messageId: String,
        action: InboxItemStatusUpdate.Action,
    ) {
        when (action) {
            InboxItemStatusUpdate.Action.ADD -> openedUpdateEditor.addMessageId(messageId)
            InboxItemStatusUpdate.Action.REMOVE -> openedUpdateEditor.removeMessageId(messageId)
        }
    }

    fun updateSeenMessages(
        messageId: String,
        action: InboxItemStatusUpdate.Action,
    ) {
        when (action) {
            InboxItemStatusUpdate.Action.ADD -> seenUpdateEditor.addMessageId(messageId)
            InboxItemStatusUpdate.Action.REMOVE -> seenUpdateEditor.removeMessageId(messageId)
        }
    }

    /**
     * For example, status OPENED with action ADD for id m1 puts m1 in the opened list, so the next
     * applyAllFilters tags m1 OPENED.
     */
    fun dispatchUpdate(update: InboxItemStatusUpdate) {
        when (update.status) {
            InboxItemStatus.SEEN_UNOPENED ->
                updateSeenMessages(update.messageId, update.action)

            InboxItemStatus.OPENED ->
                updateOpenedMessages(update.messageId, update.action)

            InboxItemStatus.DELETED ->
                updateDeletions(update.messageId, update.action)
        }
    }
}
