package forcedupdate2

import android.app.Activity
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import kotlinx.serialization.json.Json

// Object responsible for providing helper functions related to forced update.
object ForcedUpdateHelper {

    // Creates a function that finishes the [activity].
    fun createFinishAction(activity: Activity)= {
        activity.finish()
    }

    // Parses the forced update status from the activity's intent extras.
    fun parseForcedUpdateStatus(activity: Activity): ForcedUpdateStatus? {
        // A missing intent or missing "status" extra returns null instead of throwing.
        return activity.intent?.getStringExtra("status")?.run {
            // Malformed JSON or a mismatched shape throws here; it is not turned into null.
            Json.decodeFromString<ForcedUpdateStatus>(this) // Decodes the JSON string into a ForcedUpdateStatus object.
        }
    }
}
