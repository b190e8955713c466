/*
 * Maps a message center Message from the push library into an inbox message. Every message gets
 * the GENERAL type and no inline text, so its body is reachable only through the message body URL.
 */
package app.converters

import app.inbox8.InboxMessage
import app.inbox8.InboxMessageType as MessageType
import com.urbanairship.messagecenter.Message
import javax.inject.Inject

class PushMessageMapper @Inject constructor() {

    companion object

    fun map(data: Message): InboxMessage {

        val messageId = data.messageId
        val title = data.title
        // Summary and deeplink are read from the message's extras under fixed keys, and a key that
        // is absent yields null.
        val summary = data.extrasMap["mc_summary"] as String?
        val text = null
        val contentUrl = data.messageBodyUrl
        val type = MessageType.GENERAL
        val sendDate = data.sentDate
        val expiryDate = data.expirationDate
        val isRead = data.isRead
        val deeplink = data.extrasMap["custom_deeplink"] as String?

        return InboxMessage(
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
