/*
 * Builds the detail item for one inbox message by copying its fields across and turning
 * receivedAt, in epoch seconds, into a dd.MM.yyyy date in the device time zone.
 */
package inbox2

import app.inbox2.InboxMessage
import inbox.InboxDetailMessage
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun InboxMessage.toItem(): InboxDetailMessage = buildItem(this)

/**
 * Formats the seconds since epoch to a date string in the format "dd.MM.yyyy".
 */
private fun formatDate(epochSeconds: Long): String {
    return DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneId.systemDefault())
        .format(Instant.ofEpochSecond(epochSeconds))    
}

/**
 * legalText is null when properties is null or has no legalText key.
 */
private fun buildItem(inboxMessage: InboxMessage) = InboxDetailMessage(
    id = inboxMessage.id,
    title = inboxMessage.title,
    body = inboxMessage.body,
    dateReceived = formatDate(inboxMessage.receivedAt),
    legalText = inboxMessage.properties?.get("legalText"),
    imageUrl = inboxMessage.imageUrl,
    actions = inboxMessage.actions,
)
