/*
 * Keeps the snapshot's messages sent more than one second after oldestDate, in device local time;
 * a message sent exactly one second after is dropped.
 */
package notify.push

import app.inbox8.InboxMessage
import app.resources2.SessionStore
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject

class NotificationFilter @Inject constructor(
    private val pushWrapper: SessionStore
) {
    suspend fun getRecentNotifications(oldestDate: LocalDateTime): List<InboxMessage> {
        return pushWrapper.fetchSnapshot().filter {
            val localDate = it.sentDate.toInstant().atZone(ZoneId.systemDefault())
            val toLocalDateTime = localDate.toLocalDateTime()
            toLocalDateTime.minusSeconds(1).isAfter(oldestDate)
        }
    }
}
