/*
 * Builds the UI model for an inbox message by replacing null text fields with empty strings. It
 * also adds a display string formatted from the send date next to the raw date.
 */
package app.converters

import app.inbox8.InboxMessage
import app.inbox8.InboxMessageUiModel
import java.text.SimpleDateFormat
import javax.inject.Inject

class OutgoingMapper @Inject constructor() {

    fun map(data: InboxMessage): InboxMessageUiModel {

        val messageId = data.messageId
        val title = data.title ?: ""
        // The summary falls back to the full text and then to an empty string, so a message with
        // only a body still gets a preview line.
        val summary = data.summary ?: data.text ?: ""
        val text = data.text ?: ""
        val contentUrl = data.contentUrl ?: ""
        val type = data.type
        val time = data.sentDate

        // The pattern gives a two-digit day, a two-digit month and a four-digit year separated by
        // dots, using the default time zone.
        val sdf = SimpleDateFormat("dd.MM.yyyy")
        val date = sdf.format(data.sentDate)

        val expiryDate = data.expiryDate
        val isRead = data.isRead
        val deeplink = data.deeplink

        return InboxMessageUiModel(
            messageId,
            title,
            summary,
            text,
            contentUrl,
            type,
            time,
            date,
            expiryDate,
            isRead,
            deeplink
        )
    }

}
