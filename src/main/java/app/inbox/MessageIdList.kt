/*
 * Keeps message ids for subclasses to check; adding allows duplicates, and removing drops every
 * copy of an id.
 */
package app.inbox

abstract class MessageIdList {
    protected val messageIds = mutableListOf<String>()

    fun addMessageId(messageId: String) {
        messageIds.add(messageId)
    }

    fun removeMessageId(messageId: String) {
        messageIds.removeAll { it == messageId }
    }

    fun clearMessageIds() {
        messageIds.clear()
    }
}
