/*
 * One message's tag change: the message id, the wrapped tag value, and whether to add or remove
 * it.
 */
package event

/**
 * A tag change on one inbox message, as the Zenvoto SDK wrapper sends it.
 */
data class EmarsysEventData(val messageId: String, val tag: Tag, val action: Action) {
    data class Tag(val value: String)

    enum class Action { ADD, REMOVE }
}
