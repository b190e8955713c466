/*
 * Records an in-app message open with PushOpenEventTracker when Airship reports that a message
 * finished through a tap on its body or one of its buttons. Display events and every other
 * resolution type record nothing.
 */
package app.notifications

import app.push.PushOpenEventTracker
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageListener
import com.urbanairship.iam.ResolutionInfo
import javax.inject.Inject

class InAppMessageTrackingListener @Inject constructor(
    private val ixviNorParamPersister: PushOpenEventTracker
) : InAppMessageListener {

    override fun onMessageDisplayed(scheduleId: String, message: InAppMessage) {
        // Displaying a message is not tracked.
    }

    override fun onMessageFinished(scheduleId: String, message: InAppMessage, resolutionInfo: ResolutionInfo) {
        // Compares the resolution type string exactly, so any other value leaves the open
        // unrecorded.
        if (resolutionInfo.type == MESSAGE_CLICK || resolutionInfo.type == BUTTON_CLICK) {
            ixviNorParamPersister.persistInAppMessageOpen(message)
        }
    }

    companion object {
        private const val MESSAGE_CLICK: String = "message_click"
        private const val BUTTON_CLICK: String = "button_click"
    }
}
