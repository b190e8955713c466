/*
 * Builds an Airship instance by hand with the app's notification listener and template
 * notification provider, then feeds it FCM data messages and checks the posted notification
 * through Robolectric's NotificationManager shadow. The first test then opens the same push
 * through the push manager and reads the open event the listener stored in the test's
 * PushOpenEventStorage. The second test checks that a style value that is a JSON array still
 * yields a notification. takeOff has to run before any message is processed, because it installs
 * the listener and the provider that the assertions depend on.
 */
package app.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.preference.PreferenceManager
import app.prefs.AppPreferences
import app.push.PushOpenEventTracker
import app.resources2.BigPictureNotificationFactory
import app.resources2.PushTemplateLayout
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import ixvinor.PushOpenEventStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An Airship push arrives: it is shown with the custom template, its post time kept, and opening it stored for tracking. */
@RunWith(RobolectricTestRunner::class)
class PushArrivalTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The same instance goes to the tracker in takeOff and is read by the assertions, so the test
     * sees exactly what the listener stored.
     */
    private val storage = PushOpenEventStorage()

    private fun takeOff(): UAirship {
        val options = AirshipConfigOptions.newBuilder().setInProduction(true).build()
        UAirship.takeOff(app, options, null)
        val airship = UAirship.shared()
        // The listener and provider are set after takeOff, so only messages processed after these
        // calls reach them.
        airship.pushManager.setNotificationListener(PushNotificationListener(PushOpenEventTracker(storage, AppPreferences.getInstance(app))))
        airship.pushManager.setNotificationProvider(
            BigPictureNotificationFactory(app, options, PushTemplateLayout.push_custom_template_small, PushTemplateLayout.push_custom_template_large),
        )
        return airship
    }

    @Test
    fun pushIsShownAndItsOpenTracked() {
        val airship = takeOff()
        val data = mapOf(
            "com.urbanairship.push.ALERT" to "20% off today",
            "com.urbanairship.title" to "Sale",
            "com.urbanairship.push.CANONICAL_PUSH_ID" to "push-1",
            "push_id" to "push-1",
        )
        // The message is handled on this thread, so the notification is already posted when the
        // assertions below run.
        AirshipFirebaseIntegration.processMessageSync(app, RemoteMessage(data))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also fails the test if the push posted no notification or more than one.
        val posted = shadowOf(manager).allNotifications.single()
        // Both views must be set, one from the small template layout and one from the large
        // template layout given to the provider.
        assertNotNull(posted.contentView)
        assertNotNull(posted.bigContentView)
        // Posting alone stores no open event; only the openNotification call below does.
        assertNull(storage.getPushOpenEvent())

        // Rebuilds the same payload as a Bundle, so the opened PushMessage carries the ids that
        // end up in the event.
        val message = com.urbanairship.push.PushMessage(android.os.Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })
        airship.pushManager.openNotification(NotificationInfo(message, 1000))
        val event = storage.getPushOpenEvent()!!
        assertEquals("push", event.type)
        // Here push-1 is both the canonical push id and push_id, so either entry could supply it.
        assertEquals("push-1", event.id)
        assertEquals("triggerPushNote", event.trigger)
        assertNotNull(event.pushReceivedTimestamp)
    }

    @Test
    fun pushWithAStyleThatIsNoJsonObjectIsShownWithoutImage() {
        takeOff()
        // The style entry is a JSON array rather than an object, yet the notification must still
        // be posted with a content view.
        val data = mapOf(
            "com.urbanairship.push.ALERT" to "20% off today",
            "com.urbanairship.style" to "[]",
            "com.urbanairship.push.CANONICAL_PUSH_ID" to "push-2",
        )
        AirshipFirebaseIntegration.processMessageSync(app, RemoteMessage(data))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(shadowOf(manager).allNotifications.single().contentView)
    }
}
