package app.mapping

/** A Zenvoto inbox message's tags; value is the SDK's tag name. */
enum class ItemState(val value: String) {
    SEEN_UNOPENED("seen"), OPENED("opened"), DELETED("deleted");

    companion object {
        fun fromValue(value: String): ItemState? = entries.firstOrNull { it.value == value }
    }
}

/** The status a user gives a message: seen, opened or deleted. */
enum class InboxItemStatus { SEEN_UNOPENED, OPENED, DELETED }
