/*
 * Converts an inbox message from the app.inbox6 model into the app.inbox8 model and fills defaults
 * where the source leaves fields null. The result therefore always has a non-null id, send date
 * and read flag, while the other fields pass through as they are.
 */
package app.converters

import app.inbox6.InboxMessage
import app.inbox8.InboxMessageType as MessageType
import javax.inject.Inject
import app.prefs.Clock
import java.util.Date

class IncomingMapper @Inject constructor(
    private val systemTimeWrapper: Clock
) {

    fun map(data: InboxMessage): app.inbox8.InboxMessage {
        val messageId = data.messageId ?: ""
        val title = data.title
        val summary = data.summary
        val text = data.text
        val contentUrl = data.action
        val type = MessageType.fromString(data.type)
        // A missing send date is replaced by the injected clock's current time, so undated
        // messages sort as if just received.
        val sendDate: Date = data.date ?: Date(systemTimeWrapper.now())
        val expiryDate = data.expiryDate
        // An unknown read state counts as unread.
        val isRead = data.read ?: false
        val deeplink = data.deeplink

        return app.inbox8.InboxMessage(
            messageId,
            title,
            summary,
            text,
            contentUrl,
            type,
            sendDate,
            expiryDate,
            isRead,
            deeplink
        )
    }

}
