/*
 * Turns an inbox UI model back into an inbox message by passing its fields positionally, so their
 * order must match the message constructor's parameter order.
 */
package app.converters

import app.inbox8.InboxMessage
import app.inbox8.InboxMessageUiModel
import javax.inject.Inject

class ModelMapper @Inject constructor() {

    fun map(data: InboxMessageUiModel): InboxMessage {
        return InboxMessage(
            data.messageId,
            data.title,
            data.summary,
            data.text,
            data.contentUrl,
            data.type,
            data.sentDate,
            data.expiryDate,
            data.isRead,
            data.deeplink
        )
    }
}
