/*
 * Holds the already-resolved title and body text of a permission prompt.
 */
package app.ui.strings

data class PermissionStrings(
    val title: String,
    val body: String
)
