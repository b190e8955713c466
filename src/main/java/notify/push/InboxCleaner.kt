package notify.push

import app.inbox6.InboxMessageRepository
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject

/**
 * Removes inbox entries older than the cutoff that has been set.
 */
class InboxCleaner @Inject constructor(
    private val inboxDbHelper: InboxMessageRepository
) {
    fun deleteOlderThan(oldestDateLimit: LocalDateTime) {
        // Treats the cutoff as UTC and converts it to epoch milliseconds, e.g. 1970-01-01T00:00:10
        // becomes 10000.
        val oldestDate = oldestDateLimit.toEpochSecond(ZoneOffset.UTC) * 1000
        inboxDbHelper.deleteMessage(oldestDate)
    }
}
