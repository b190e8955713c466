/*
 * Defines the closed set of inbox message actions; each variant carries id, title and type, and
 * adds its own target: a URL, nothing, or an event name with optional payload.
 */
package app.inbox2

import java.net.URL

sealed class InboxAction {
    abstract val title: String
    abstract val type: String

    data class OpenExternalUrlAction(
        val id: String,
        override val title: String,
        override val type: String,
        val url: URL,
    ) : InboxAction()

    data class DismissAction(
        val id: String,
        override val title: String,
        override val type: String,
    ) : InboxAction()

    data class AppEventAction(
        val id: String,
        override val title: String,
        override val type: String,
        val name: String,
        val payload: Map<String, Any>?,
    ) : InboxAction()

    /**
     * Same fields as AppEventAction; only the subclass tells the two apart.
     */
    data class CustomEventAction(
        val id: String,
        override val title: String,
        override val type: String,
        val name: String,
        val payload: Map<String, Any>?,
    ) : InboxAction()
}
