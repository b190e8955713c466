package app.action

/**
 * An inbox action with no data of its own beyond id, title and type.
 */
data class ZenvotoBasicAction(
    val id: String,
    val title: String,
    val type: String,
) : ZenvotoAction()
