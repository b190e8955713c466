/*
 * Labels how long ago a message arrived, from its time in epoch seconds. During the first day it
 * gives an elapsed-time phrase from string resources, and after that a dd.MM.yyyy date, each
 * tagged with its ReceivedSinceType.
 */
package inbox2

import app.strings2.ResourceProvider
import app.resources.StringResources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ReceivedSinceFormatter @javax.inject.Inject constructor(private val resources: ResourceProvider) {

    fun formatRelativeTime(epochSeconds: Long): ReceivedSince {
        val elapsed = epochSeconds.elapsedMillisSince()
        val minutes = elapsed.inWholeMinutes
        val hours = elapsed.inWholeHours
        // The checks run in order: under one whole minute is just now, 24 hours or more is the
        // date, then whole hours, else whole minutes. For example, 90 minutes ago gives minutes 90
        // and hours 1, so the one-hour text.
        return when {
            minutes == 0L -> formatJustNow()
            hours >= 24 -> formatAbsoluteDate(epochSeconds)
            hours > 0 -> formatHours(hours)
            else -> formatMinutes(minutes)
        }
    }

    private fun formatAbsoluteDate(epochSeconds: Long): ReceivedSince {
        // Uses a German date format in the device default time zone; the seconds are multiplied by
        // 1000 because Date takes milliseconds.
        val dateFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
        val formattedDate = dateFormatter.format(Date(epochSeconds * 1000))
        return ReceivedSince(ReceivedSinceType.DATE, formattedDate)
    }

    private fun formatHours(hours: Long): ReceivedSince =
        ReceivedSince(ReceivedSinceType.ELAPSED_TIME, hours.pluralText(StringResources.received_one_hour_ago, StringResources.received_hours_ago))

    private fun formatJustNow(): ReceivedSince =
        ReceivedSince(ReceivedSinceType.ELAPSED_TIME, resources.getString(StringResources.received_moments_ago))

    private fun formatMinutes(minutes: Long): ReceivedSince =
        ReceivedSince(ReceivedSinceType.ELAPSED_TIME, minutes.pluralText(StringResources.received_one_minute_ago, StringResources.received_minutes_ago))

    /**
     * Only a count of exactly 1 takes the singular resource, and both resources get the count as a
     * format argument.
     */
    private fun Long.pluralText(oneResId: Int, manyResId: Int) =
        if (this == 1L) resources.getString(oneResId, this) else resources.getString(manyResId, this)

    // The receiver is in epoch seconds; the result is the time elapsed since then.
    private fun Long.elapsedMillisSince(): Duration =
        (System.currentTimeMillis() - (this * 1000)).milliseconds
}
