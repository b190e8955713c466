/*
 * Pairs a button's string resource with the action run when it is clicked.
 */
package app.dialog

data class DialogButtonSpec(
    val textRes: Int,
    val onClick: () -> Unit,
)
