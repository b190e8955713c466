package app.notifications

import app.prefs.AppLogger
import app.push.PushOpenEventTracker
import com.urbanairship.push.PushMessage
import s10.d_2
import s10.e_2
import s10.g_2

class PushNotificationListener(
    private val ixviNorParamPersister: PushOpenEventTracker
) : g_2 {

    /**
     * Called when a notification is posted.
     */
    override fun a(notificationInfo: e_2) {
        // The post time is recorded with the message so a later open can be matched to it.
        ixviNorParamPersister.persistPushTime(notificationInfo.message, System.currentTimeMillis())
        AppLogger.logInfo(
            tag = TAG,
            message = "Notification posted. Alert: ${notificationInfo.message.f()}. Notification ID: ${notificationInfo.c()}")
    }

    /**
     * Called when a notification is opened.
     */
    override fun b(notificationInfo: e_2): Boolean {
        AppLogger.logInfo(TAG, "Notification opened. Alert: ${notificationInfo.message.f()}. Notification ID: ${notificationInfo.c()}")
        ixviNorParamPersister.persistPushOpen("triggerPushNote", PushMessage(notificationInfo.message.pushBundle))
        // Returning false leaves the default open handling in place.
        return false
    }

    /**
     * Called when a notification action is performed in the background.
     */
    override fun c(notificationInfo: e_2, actionButtonInfo: d_2) {
        AppLogger.logInfo(TAG,
            "Notification background action. Button ID: ${actionButtonInfo.b()}. Notification ID: ${notificationInfo.c()}",
        )
    }

    /**
     * Called when a notification action is performed in the foreground.
     */
    override fun d(
        notificationInfo: e_2, actionButtonInfo: d_2
    ): Boolean {
        AppLogger.logInfo(
            TAG,
            "Notification foreground action. Button ID: ${actionButtonInfo.b()}. Notification ID: ${notificationInfo.c()}",
        )
        // A foreground button tap is tracked as an open with its own trigger name, unlike
        // background actions, which are only logged.
        ixviNorParamPersister.persistPushOpen("triggerCTAButton", PushMessage(notificationInfo.message.pushBundle))
        // False keeps the default handling for the action.
        return false
    }

    /**
     * Called when a notification is dismissed.
     */
    override fun e(notificationInfo: e_2) {
        AppLogger.logInfo(
            tag = TAG,
            message = "Notification dismissed. Alert: ${notificationInfo.message.f()}. Notification ID: ${notificationInfo.c()}",
        )
        // A dismissed notification can no longer be opened, so its tracking data is dropped.
        ixviNorParamPersister.removeIxviNor(notificationInfo.message)
    }

    companion object {
        private const val TAG = "AirshipNotificationListener"
    }
}
