// Stand-in for Airship's message-centre Inbox (urbanairship-message-center, not on Maven Central): called members only.
// Messages are filed when a push that carries a message-centre message id arrives (PushManager.deliverPush).
package com.urbanairship.messagecenter

import java.util.concurrent.CopyOnWriteArrayList

class Inbox internal constructor() {
    private val messages = CopyOnWriteArrayList<Message>()
    private val listeners = CopyOnWriteArrayList<InboxListener>()

    /** The messages not deleted, newest first. */
    fun getMessages(): List<Message> = messages.filter { !it.isDeleted }.sortedByDescending { it.sentDate }

    fun getMessage(messageId: String?): Message? = messages.firstOrNull { it.messageId == messageId && !it.isDeleted }

    /**
     * Only marks the local copies read, unlike Airship, which also sends the read state to its
     * server.
     */
    fun markMessagesRead(messageIds: Set<String>) {
        messages.filter { it.messageId in messageIds }.forEach { it.isRead = true }
        notifyUpdated()
    }

    fun deleteMessages(messageIds: Set<String>) {
        messages.filter { it.messageId in messageIds }.forEach { it.isDeleted = true }
        notifyUpdated()
    }

    /** Refreshes the inbox from Airship's server; here the device's messages are the whole inbox. */
    fun fetchMessages() {
        notifyUpdated()
    }

    fun addListener(listener: InboxListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: InboxListener) {
        listeners.remove(listener)
    }

    /** Files a message that arrived with a push (stand-in side of the server). */
    fun file(message: Message) {
        if (messages.none { it.messageId == message.messageId }) messages.add(message)
        notifyUpdated()
    }

    private fun notifyUpdated() = listeners.forEach { it.onInboxUpdated() }
}
