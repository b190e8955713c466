/*
 * Holds an action that opens a URL, along with its id, title and type.
 */
package app.action

import java.net.URL

data class ZenvotoOpenExternalUrlAction(
    val id: String,
    val title: String,
    val type: String,
    val url: URL
) : ZenvotoAction()
