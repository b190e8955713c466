package app.inbox2

import app.mapping.InboxItemStatus

/** A status given to (ADD) or taken back from (REMOVE) one message. */
data class InboxItemStatusUpdate(val messageId: String, val status: InboxItemStatus, val action: Action = Action.ADD) {
    enum class Action { ADD, REMOVE }
}
