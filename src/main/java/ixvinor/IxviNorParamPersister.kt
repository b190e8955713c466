/*
 * Builds a PushOpenEvent from a push payload JSON object and stores it in the shared
 * PushOpenEventStorage, where PushOpenEventDispatcher later picks it up. The message id comes from
 * "message_id", and the click URL comes from a JSON object that is encoded as a string under
 * "defaultAction". Parse failures are logged and replaced with a fallback value rather than
 * thrown.
 */
package ixvinor

import app.prefs.AppLogger
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class IxviNorParamPersister @Inject constructor(
    private val pushOpenEventStorage: PushOpenEventStorage
) {
    fun persistPushOpenEvent(pushPayload: JSONObject) {
        val pushOpenEvent = PushOpenEvent(
            type = "push",
            id = getMessageId(pushPayload),
            isZenvotoPush = true,
            zenvotoMessageClickUrl = extractActionUrl(pushPayload)
        )
        AppLogger.logDebug("IxviNorParamPersister", "persistPushOpenEvent: $pushOpenEvent")
        pushOpenEventStorage.setPushOpenEvent(pushOpenEvent)
    }

    private fun getMessageId(pushPayload: JSONObject): String {
        try {
            // A missing message_id makes getString throw, and the placeholder string below is
            // returned instead.
            return pushPayload.getString("message_id")
        } catch (exception: JSONException) {
            AppLogger.logDebug("ZenvotoIxviNorParamPersister", "Error while parsing sid from push payload: ${exception.message}")
        }
        return "invalid sid"
    }

    private fun extractActionUrl(pushPayload: JSONObject): String? {
        try {
            // A blank defaultAction gives null. Otherwise, for example, {"payload":{"url":"x"}}
            // yields "x". Malformed text or a missing key ends in the catch below and returns
            // null.
            return pushPayload.getString("defaultAction")?.takeIf { !it.isNullOrBlank() }?.let { defaultAction ->
                JSONObject(defaultAction)
                    .getJSONObject("payload")
                    .get("url").toString()
            }
        } catch (exception: JSONException) {
            AppLogger.logDebug("ZenvotoIxviNorParamPersister", "Error while parsing push action payload: ${exception.message}")
        }
        return null
    }

    companion object
}
