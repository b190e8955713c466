package app.push

import android.app.NotificationManager
import android.net.ConnectivityManager
import androidx.startup.InitializationProvider
import app.prefs.AppPreferences
import app.shell.WebPage
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.main.ui.MainActivity
import com.talsarex.push.DouglasMessagingService
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** Push and the web page on the main screen (Airship set up by the Application): an arriving push opened: its link and its open event reach the page; login and logout from the page register push. */
@RunWith(RobolectricTestRunner::class)
class PushWebTest {
    private val prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
    init {
        Robolectric.setupContentProvider(InitializationProvider::class.java) // androidx.startup, as Android starts it
        prefs.locale = AppLocale(Language.GERMAN, Country.GERMANY)
        WebPage.installSystemWebView()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val page = WebPage(activity.webBridge.bridge!!).also { it.idle() }

    /** The plugins answer from background coroutines: waits up to 10 s. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(100); page.idle() }
    }

    @Test
    fun openedPushReachesTheWebPageWhenAModalShows() {
        page.listen("DeepLinkingPlugin", "transition")
        val dataLayer = WebPage(activity.webBridge.bridge!!).also { it.listen("DataLayerPlugin", "link") }
        val data = mapOf(PushMessage.EXTRA_ALERT to "Sale", PushMessage.EXTRA_PUSH_ID to "push-7", "push_id" to "push-7",
            PushMessage.EXTRA_ACTIONS to """{"^d":"https://www.shop.de/sale"}""")
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).activeNotifications.single()
        // The user taps it (its content intent): Airship tells the app's notification listener and runs the push's deep link action.
        posted.notification.contentIntent.send()
        page.idle()
        assertEquals("https://www.shop.de/sale", prefs.deeplink?.url)

        page.call("ModalPlugin", "show")
        assertNull(prefs.deeplink)
        waitUntil { page.lastAnswer?.data?.has("route") == true && dataLayer.lastAnswer != null }
        assertEquals("https://www.shop.de/sale", page.lastAnswer!!.data!!.getString("route"))
        // The push open, in the page's data layer as PushOpenEventMapper maps it; received when it was posted.
        val event = dataLayer.lastAnswer!!.data!!
        assertTrue(event.remove("push_date_received").toString().matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d""")))
        assertEquals("""{"push_type":"push","push_id":"push-7","push_trigger":"triggerPushNote","push_platform":"Android","push_url":"https:\/\/www.shop.de\/sale",""" +
            """"interaction_type":"tap","interaction_object":"notification","interaction_position":"P0","interaction_element":"notification link"}""", event.toString())
    }

    @Test
    fun loginAndLogoutFromThePageRegisterPush() {
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onNewToken("fcm-7") // the push service's token
        val unread = WebPage(activity.webBridge.bridge!!).also { it.listen("InboxPlugin", "unreadInboxMessagesUpdated") }
        page.call("LoginPlugin", "login", """{"cdcUID":"cdc-7","gjwt":"token"}""")
        // Registration waits 5 s, then names the Airship contact, updates the device (with the Airship channel's id) and
        // at last tells the page the unread count.
        waitUntil { unread.lastAnswer != null }
        assertEquals(0, unread.lastAnswer?.data?.getInt("unreadInboxMessages"))
        assertEquals(true, page.lastAnswer!!.success)
        assertEquals("cdc-7", UAirship.shared().contact.namedUserId)

        page.call("LoginPlugin", "logout")
        waitUntil { prefs.cdcuid == null }
        assertNull(UAirship.shared().contact.namedUserId)

        page.call("LoginPlugin", "login", """{"cdcUID":"cdc-7"}""")
        waitUntil { page.lastAnswer != null }
        assertFalse(page.lastAnswer!!.success)

        // A logout within the 5 s of a login: the waiting registration does not store the user again.
        page.call("LoginPlugin", "login", """{"cdcUID":"cdc-8","gjwt":"token"}""")
        waitUntil { page.lastAnswer != null }
        page.call("LoginPlugin", "logout")
        Thread.sleep(6000); page.idle()
        assertNull(prefs.cdcuid)
    }
}
