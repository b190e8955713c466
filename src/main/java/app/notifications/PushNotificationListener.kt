/*
 * Receives Airship notification callbacks, logs each one and passes some to PushOpenEventTracker.
 * A posted notification stores its arrival time. An open and a foreground button action persist a
 * push open under different trigger labels. A dismissal removes what was persisted for that
 * message. A background action is only logged. Both callbacks that return a Boolean return false,
 * so this listener does not claim to have launched anything itself.
 */
package app.notifications

import app.prefs.AppLogger
import app.push.PushOpenEventTracker
import com.urbanairship.push.PushMessage
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import javax.inject.Inject

class PushNotificationListener @Inject constructor(
    private val ixviNorParamPersister: PushOpenEventTracker
) : NotificationListener {

    /**
     * Called when a notification is posted.
     */
    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        // Stores the wall-clock time in milliseconds at posting, keyed to the message.
        ixviNorParamPersister.persistPushTime(notificationInfo.message, System.currentTimeMillis())
        AppLogger.logInfo(
            tag = TAG,
            msg = "Notification posted. Alert: ${notificationInfo.message.alert}. Notification ID: ${notificationInfo.notificationId}")
    }

    /**
     * Called when a notification is opened.
     */
    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        AppLogger.logInfo(TAG, "Notification opened. Alert: ${notificationInfo.message.alert}. Notification ID: ${notificationInfo.notificationId}")
        // Builds a fresh PushMessage from the push bundle. The label "triggerPushNote" marks a tap
        // on the notification body, as opposed to "triggerCTAButton" for a button.
        ixviNorParamPersister.persistPushOpen("triggerPushNote", PushMessage(notificationInfo.message.pushBundle))
        return false
    }

    /**
     * Called when a notification action is performed in the background.
     */
    override fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo) {
        // Background button actions are logged but never recorded as an open.
        AppLogger.logInfo(TAG,
            "Notification background action. Button ID: ${actionButtonInfo.buttonId}. Notification ID: ${notificationInfo.notificationId}",
        )
    }

    /**
     * Called when a notification action is performed in the foreground.
     */
    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo
    ): Boolean {
        AppLogger.logInfo(
            TAG,
            "Notification foreground action. Button ID: ${actionButtonInfo.buttonId}. Notification ID: ${notificationInfo.notificationId}",
        )
        // Same persisting path as a body tap, but labelled as a button press.
        ixviNorParamPersister.persistPushOpen("triggerCTAButton", PushMessage(notificationInfo.message.pushBundle))
        return false
    }

    /**
     * Called when a notification is dismissed.
     */
    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        AppLogger.logInfo(
            tag = TAG,
            msg = "Notification dismissed. Alert: ${notificationInfo.message.alert}. Notification ID: ${notificationInfo.notificationId}",
        )
        // Clears the data persisted for this message, so a dismissed notification leaves none of
        // it behind.
        ixviNorParamPersister.removeIxviNor(notificationInfo.message)
    }

    companion object {
        private const val TAG = "AirshipNotificationListener"
    }
}
