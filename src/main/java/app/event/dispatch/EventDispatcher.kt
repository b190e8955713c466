/*
 * Serializes a native-to-web event to JSON and sends it in-process through LocalBroadcastManager,
 * using the Activity reported by ActivityTracker as both context and target package. When no
 * Activity is reported, it logs an IllegalStateException through AppLogger instead.
 */
package app.event.dispatch

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppLogger
import app.lifecycle3.ActivityTracker
import com.talsarex.hybrid.event.NativeToWebEvent
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class EventDispatcher @javax.inject.Inject constructor() {

    fun dispatch(
        event: NativeToWebEvent
    ): Any {
        val activity = ActivityTracker.getCurrentActivity()
        // Returns the sent Intent when an Activity exists, otherwise whatever reportThrowable
        // returns, so the result type is Any.
        return activity?.let {
            Intent("com.talsarex.native.event")
                .setPackage(it.packageName)
                .putExtra(KEY_NATIVE_TO_WEB_EVENT, Json.encodeToString(event))
                .apply {
                    LocalBroadcastManager.getInstance(it)
                        .sendBroadcast(this)
                }
        } ?: run {
            AppLogger.reportThrowable(
                "EventDispatcher",
                IllegalStateException("could not dispatch event $event: it looks like no Activities are alive")
            )
        }
    }

    companion object {
        private const val KEY_NATIVE_TO_WEB_EVENT = "native_to_web_event"
    }
}
