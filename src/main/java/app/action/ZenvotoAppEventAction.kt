/*
 * Immutable app event action whose payload map is optional and untyped.
 */
package app.action

data class ZenvotoAppEventAction(
    val id: String,
    val title: String,
    val type: String,
    val name: String,
    val payload: Map<*, *>?,
) : ZenvotoAction()
