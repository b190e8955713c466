package app.inbox8

/**
 * The kind of a message-centre message; unknown or missing kinds read as [GENERAL].
 */
enum class InboxMessageType {
    GENERAL;

    companion object {
        fun fromString(value: String?): InboxMessageType = entries.firstOrNull { it.name == value } ?: GENERAL
    }
}
