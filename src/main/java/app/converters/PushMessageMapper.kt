package app.converters

import app.inbox8.InboxMessage
import app.inbox8.MessageType
import app.resources8.f_2

class PushMessageMapper {

    companion object

    fun map(data: f_2): InboxMessage {

        val messageId = data.g()
        val title = data.o()
        // Summary and deeplink come from the custom key map; a non-string value there throws a
        // ClassCastException.
        val summary = data.d()["mc_summary"] as String?
        val text = null
        val contentUrl = data.f()
        val type = MessageType.GENERAL
        val sendDate = data.i()
        val expiryDate = data.c()
        val isRead = data.r()
        val deeplink = data.d()["custom_deeplink"] as String?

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
