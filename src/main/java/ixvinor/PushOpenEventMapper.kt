/*
 * Turns a PushOpenEvent into a flat string map for an Event-mode TrackingResult. matches decides
 * which events reach map. map sets fixed interaction values and derives the object and element
 * names from the push type. It then adds either a computed trigger (Zenvoto pushes) or a received
 * date in Berlin time (other pushes). Finally it replaces every null value with "none".
 */
package ixvinor

import app.lifecycle.PageEvent
import app.lifecycle.EventMapper
import app.lifecycle.TrackingResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PushOpenEventMapper @javax.inject.Inject constructor() : EventMapper {

    override fun matches(event: PageEvent): Boolean {
        return event is PushOpenEvent
    }

    override fun map(event: PageEvent): TrackingResult {
        // An event of another type yields an empty Event result instead of an exception.
        if (event !is PushOpenEvent) return TrackingResult(TrackingResult.Mode.Event, emptyMap())

        val tracking = mutableMapOf(
            "push_type" to event.type,
            "push_id" to event.id,
            "push_trigger" to event.trigger,
            "push_platform" to "Android",
            "push_url" to event.url,
            "interaction_type" to "tap",
            "interaction_object" to getInteractionType(event.type),
            "interaction_position" to "P0",
            "interaction_element" to getInteractionElement(event.type)
        )

        // Zenvoto pushes get a computed trigger in place of the event's own; other pushes get a
        // received date instead.
        if (event.isZenvotoPush == true) addTriggerDetail(
            tracking,
            event
        ) else addReceivedDate(tracking, event)

        // For example, a type of "other" leaves interaction_object null, which is stored here as
        // "none".
        val nullsReplaced = mutableMapOf<String, String>()
        tracking.forEach { (key, value) ->
            nullsReplaced[key] = value ?: "none"
        }

        return TrackingResult(TrackingResult.Mode.Event, nullsReplaced)
    }

    private fun getInteractionElement(pushType: String?): String? {
        return if (pushType == "push") {
            "notification link"
        } else if (pushType == "inApp") {
            "inApp link"
        } else {
            null
        }
    }

    private fun getInteractionType(pushType: String?): String? {
        return if (pushType == "push") {
            "notification"
        } else if (pushType == "inApp") {
            "inApp"
        } else {
            null
        }
    }

    private fun addTriggerDetail(
        tracking: MutableMap<String, String?>,
        event: PushOpenEvent
    ) {
        // If the dispatch url differs from the click URL taken from defaultAction, a CTA button
        // was used. Equal values, including both null, count as a tap on the notification itself.
        val trigger =
            if (event.url != event.zenvotoMessageClickUrl) "triggerCTAButton"
            else "triggerPushNote"
        tracking["push_trigger"] = trigger
    }

    private fun addReceivedDate(tracking: MutableMap<String, String?>, event: PushOpenEvent) {
        tracking["push_date_received"] = formatReceivedDate(event.pushReceivedTimestamp)
    }

    private fun formatReceivedDate(timestamp: Long?): String? {
        // With no timestamp, push_date_received stays null and later becomes "none".
        if (timestamp == null) return null
        // The timestamp is epoch milliseconds, formatted in Berlin time with no zone suffix; for
        // example, 0 gives 1970-01-01T01:00:00.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMANY).apply {
            timeZone = TimeZone.getTimeZone("Europe/Berlin")
        }.format(
            Date(
                timestamp
            )
        )
    }

    companion object
}
