package app.notifications

import app.push.PushOpenEventTracker
import com.urbanairship.iam.b0_2
import com.urbanairship.iam.k_2
import com.urbanairship.iam.n_2

class InAppMessageTrackingListener(
    private val ixviNorParamPersister: PushOpenEventTracker
) : n_2 {

    override fun a(scheduleId: String, message: k_2) {
        // Displaying a message is not tracked.
    }

    /**
     * Only message or button clicks count as an open; other resolution kinds are ignored.
     */
    override fun b(scheduleId: String, message: k_2, resolutionInfo: b0_2) {
        if (resolutionInfo.g() == MESSAGE_CLICK || resolutionInfo.g() == BUTTON_CLICK) {
            ixviNorParamPersister.persistInAppMessageOpen(message)
        }
    }

    companion object {
        private const val MESSAGE_CLICK: String = "message_click"
        private const val BUTTON_CLICK: String = "button_click"
    }
}
