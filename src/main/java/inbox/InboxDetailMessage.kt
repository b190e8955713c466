/*
 * Holds one inbox message's detail fields; legal text, image URL and actions may each be null.
 */
package inbox

import app.inbox2.InboxAction as InboxDetailAction

data class InboxDetailMessage(
    val id: String,
    val title: String,
    val body: String,
    val dateReceived: String,
    val legalText: String?,
    val imageUrl: String?,
    val actions: List<InboxDetailAction>?
)
