package app.webbridge

import android.app.Activity

/**
 * Activity lifecycle event recorded by the bridge manager. Its [toString] is used as additional info
 * in error messages.
 */
class ActivityEvent(val event: String, val time: Long, val activity: Activity) {

    override fun toString(): String {
        // The time is formatted with the shared formatter, so this must not run from several
        // threads at once.
        return "{Activity $activity: $event, time: ${DateFormats.dateFormat.format(time)}}"
    }

    companion object
}
