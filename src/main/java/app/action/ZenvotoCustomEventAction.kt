/*
 * Immutable custom event action with the same fields as the app event action.
 */
package app.action

data class ZenvotoCustomEventAction(
    val id: String,
    val title: String,
    val type: String,
    val name: String,
    val payload: Map<*, *>?,
) : ZenvotoAction()
