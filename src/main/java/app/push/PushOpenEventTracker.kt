/*
 * Records how pushes and in-app messages were opened, storing a PushOpenEvent for each and
 * tracking when each push arrived. A push id is read from the message bundle under a key chosen by
 * whether the message is an Airship push, and that id keys the received timestamps kept in
 * AppPreferences. persistPushTime stores a timestamp under the id, and persistPushOpen or
 * removeIxviNor later pass the same id to consumePushReceivedTimestamp. In-app opens take their id
 * from the message extras instead and carry no timestamp.
 */
package app.push

import android.os.Bundle

import app.prefs.AppLogger
import app.prefs.AppPreferences

import com.urbanairship.iam.InAppMessage
import com.urbanairship.push.PushMessage

import com.urbanairship.json.JsonMap

import ixvinor.PushOpenEvent
import ixvinor.PushOpenEventStorage
import javax.inject.Inject

class PushOpenEventTracker @Inject constructor(
    private val pushOpenEventStorage: PushOpenEventStorage,
    private val ntsPreferences: AppPreferences
) {

    companion object

    /**
     * Returns null when the bundle holds no value under the chosen key.
     */
    internal fun getPushId(message: PushMessage): String? {
        val pushId = getPushIdKey(message.pushBundle)
        return message.pushBundle.getString(pushId)
    }

    internal fun getPushIdFromBundle(bundle: Bundle): String? {
        return bundle.getString("push_id", null)
    }

    /**
     * Checks a top-level push_id first, then push_id inside an android map; any exception while
     * reading gives null instead of propagating.
     */
    fun extractPushIdFromJson(extras: JsonMap): String? {
        val pushId = try {
            runCatching {
                extras.get("push_id")?.getString()
                    ?: run {
                        extras.get("android")?.optMap()?.get("push_id")?.getString()
                    }
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }

        return pushId.getOrNull()
    }

    /**
     * Airship pushes use the canonical push id key; any other bundle uses the fixed fallback key.
     */
    private fun getPushIdKey(bundle: Bundle): String {
        return when (createPushMessage(bundle).isAirshipPush()) {
            true -> "com.urbanairship.push.CANONICAL_PUSH_ID"
            else -> "a4sid"
        }
    }

    private fun createPushMessage(bundle: Bundle): PushMessage {
        return PushMessage(bundle)
    }

    fun persistInAppMessageOpen(inAppMessage: InAppMessage) {
        val extras = inAppMessage.extras
        val trigger = PushOpenEvent(
            type = "inApp",
            id = extractPushIdFromJson(extras),
            trigger = "triggerInApp"
        )
        AppLogger.logDebug("IxviNorParamPersister", "persistPushOpenEvent: $trigger")
        pushOpenEventStorage.setPushOpenEvent(trigger)
    }

    fun persistPushOpen(pushTrigger: String, pushMessage: PushMessage) {
        val pushId = getPushId(pushMessage)
        // Non-Airship pushes and pushes without an id store no event.
        if (pushMessage.isAirshipPush().not() || pushId == null) return
        // The event id comes from the bundle's push_id entry, which can differ from pushId and may
        // be null.
        val trigger = PushOpenEvent(
            type = "push",
            id = getPushIdFromBundle(pushMessage.pushBundle),
            trigger = pushTrigger,
            pushReceivedTimestamp = ntsPreferences.consumePushReceivedTimestamp(pushId)
        )
        AppLogger.logDebug("IxviNorParamPersister", "persistPushOpenEvent: $trigger")
        pushOpenEventStorage.setPushOpenEvent(trigger)
    }

    fun removeIxviNor(pushMessage: PushMessage) {
        val pushId = getPushId(pushMessage)
        pushId ?: return
        // The returned timestamp is not used.
        ntsPreferences.consumePushReceivedTimestamp(pushId)
    }

    fun persistPushTime(pushMessage: PushMessage, timestamp: Long) {
        val pushId = getPushId(pushMessage)
        pushId ?: return
        ntsPreferences.setPushReceivedTimestamp(pushId, timestamp)
    }
}
