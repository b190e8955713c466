/*
 * Handles named events with JSON payloads, plus direct calls to storeDeeplink. A "push:payload"
 * event persists its payload as a push open. A "DeepLink" event reads the payload's "url" and
 * stores it with DeeplinkProcessor, typed by the current activity. Every event, whatever its name,
 * also sends GoIntoForeground when an activity is current. The type rule here needs a
 * WebAppActivity in the RESUMED state, which is stricter than STARTED.
 */
package app.notifications

import android.content.Context
import app.deeplink2.DeeplinkProcessor
import app.event.dispatch.EventDispatcher
import app.lifecycle3.ActivityTracker
import app.prefs.AppLogger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType
import com.talsarex.hybrid.event.NativeToWebEvent
import org.json.JSONObject
import po.EventHandler
import ixvinor.IxviNorParamPersister
import activity.WebAppActivity
import javax.inject.Inject

class ZenvotoDeeplinkListener @Inject constructor(
    private val deeplinkStorage:DeeplinkProcessor,
    private val eventDispatcher: EventDispatcher,
    private val zenvotoIxviNorParamPersister : IxviNorParamPersister
) : EventHandler {

    /**
     * Forwards push payloads and stores the URL of deep link events.
     */
    override fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        AppLogger.logDebug("ZenvotoDeeplinkListener", "eventName: $eventName, payload: $payload")

        // Order per event: persist the payload, then signal foreground, then store any deep link.
        forwardPushPayload(eventName, payload)

        // Runs for every event name, including ones that carry no deep link.
        notifyForeground()

        val url = extractDeeplinkUrl(eventName, payload)
        if (url != null) {
            val type = currentDeeplinkType()
            AppLogger.logDebug("ZenvotoDeeplinkListener", "store deeplink type: $type, url: $url ")
            deeplinkStorage.handleDeeplink(Deeplink(url, type))
        }
    }

    /**
     * A null payload or any other event name gives null, so nothing is stored.
     * JSONObject.getString throws JSONException when "url" is absent, and that exception escapes
     * handleEvent.
     */
    private fun extractDeeplinkUrl(eventName: String, payload: JSONObject?): String? =
        if (eventName == DEEPLINK_EVENT_NAME && payload != null) payload.getString(URL) else null

    private fun forwardPushPayload(eventName: String, parameters: JSONObject?) {
        if (eventName == PUSH_PAYLOAD_EVENT_NAME) {
            // A null payload is skipped without persisting anything.
            parameters?.let { zenvotoIxviNorParamPersister.persistPushOpenEvent(it) }
        }
    }

    private fun notifyForeground() {
        if (ActivityTracker.getCurrentActivity() != null) {
            val event = NativeToWebEvent.GoIntoForeground
            eventDispatcher.dispatch(event)
        }
    }
    /**
     * A paused activity is only STARTED, so it gives false here.
     */
    private fun LifecycleOwner?.isResumed(): Boolean = this?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false

    // A resumed inbox screen makes the deep link internal.
    private fun currentDeeplinkType(): DeeplinkType {
        val currentActivity = ActivityTracker.getCurrentActivity()
        return when {
            // This branch must come before the next one, because a resumed InboxActivity also
            // passes that test. The match is on the exact simple class name. For example, a
            // resumed InboxActivity gives INTERNAL, any other resumed WebAppActivity gives
            // PUSH_FOREGROUND, and a paused one gives PUSH.
            currentActivity is WebAppActivity && currentActivity.isResumed() && currentActivity::class.simpleName == "InboxActivity" -> DeeplinkType.INTERNAL
            currentActivity is WebAppActivity && currentActivity.isResumed() -> DeeplinkType.PUSH_FOREGROUND
            else -> DeeplinkType.PUSH
        }
    }

    /**
     * Direct entry point that follows the same foreground, type and store sequence as a DeepLink
     * event, without parsing a payload.
     */
    fun storeDeeplink(deeplink: String) {
        notifyForeground()
        val type = currentDeeplinkType()
        AppLogger.logDebug(tag = TAG, msg = "store deeplink type: $type, url: $deeplink ")
        deeplinkStorage.handleDeeplink(Deeplink(deeplink, type))
    }

    companion object {
        private const val TAG = "ZenvotoDeeplinkListener"
        /**
         * Event names are matched exactly and are case-sensitive.
         */
        private const val DEEPLINK_EVENT_NAME = "DeepLink"
        private const val URL = "url"
        private const val PUSH_PAYLOAD_EVENT_NAME = "push:payload"
    }
}
