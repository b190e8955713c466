/*
 * Opens the inbox with a single call; the message id may be null.
 */
package app.deeplink

/** Opens the push inbox for a message (implemented by InboxDeeplinkHandler). */
interface Navigator {
    fun openInbox(messageId: String?)
}
