/*
 * Holds one received inbox message; most text fields, expiry date and deeplink may be null.
 */
package app.inbox8

import java.util.Date

data class InboxMessage(
    val messageId: String,
    val title: String?,
    val summary: String?,
    val text: String?,
    val contentUrl: String?,
    val type: InboxMessageType,
    val sentDate: Date,
    val expiryDate: Date?,
    val isRead: Boolean,
    val deeplink: String?,
)
