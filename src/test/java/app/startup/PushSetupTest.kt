/*
 * Builds InitializeSdkUseCase from real use cases over the app's preferences and a local
 * PushOpenEventStorage, runs it, and checks the results through the Airship and Zenvoto
 * singletons. The checks cover the listeners, notification provider, inbox navigation, application
 * code, FCM token and notification channel. Two tests open Zenvoto pushes, one with a url and one
 * without, and read what the shared ZenvotoDeeplinkListener left in the storage and in the
 * DeeplinkProcessor. The last two tests run the Zenvoto SDK initializer without the start-up and
 * watch PushPermissionStateProxy's activity state. The @Before step runs before each test and sets
 * a German shop with Zenvoto consent granted.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import app.config.AirshipConfigProvider
import app.config.ProvideZenvotoApplicationCodeUseCase
import app.config.ZenvotoConfigFactory
import app.deeplink.Navigator
import app.deeplink2.DeeplinkProcessor
import app.deeplink2.DeferredDeeplinkDetector
import app.event.dispatch.EventDispatcher
import app.notifications.DeeplinkRouter
import app.notifications.InAppMessageTrackingListener
import app.notifications.PushNotificationListener
import app.notifications.ZenvotoDeeplinkListener
import app.prefs.AppPreferences
import app.push.PushOpenEventTracker
import app.push3.GetAndForwardFirebasePushTokenUseCase
import app.push3.PushTokenRegistrationUseCase
import app.push3.UpdateFirebasePushTokenOnZenvotoUseCase
import app.resources2.BigPictureNotificationFactory
import app.resources2.PushPreferences
import app.secure.SecureConfig
import app.zenvoto.ZenvotoWrapper
import build.BuildVariant
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.secure.JNIWrapper
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import com.zenvoto.ZenvotoSdkInitializer
import em.Zenvoto
import emarsyspush.ZenvotoMessageHandler
import ixvinor.IxviNorParamPersister
import ixvinor.PushOpenEventStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import notify.push.ChannelIdChangeMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.PushPermissionStateProxy

/** Push set-up at start (InitializeSdkUseCase): Airship takes off with its listeners, Zenvoto is set up and gets the FCM token; a Zenvoto push opened reaches the web's storage; the Zenvoto SDK's initializer runs from the manifest. */
@RunWith(RobolectricTestRunner::class)
class PushSetupTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app)
    private val pushPrefs = PushPreferences(PreferenceManager.getDefaultSharedPreferences(app), app)
    /**
     * Shared with the Zenvoto listener, so a deeplink stored by an opened push can be read back
     * through getDeeplink.
     */
    private val deeplinks = DeeplinkProcessor(prefs, DeferredDeeplinkDetector())
    private val storage = PushOpenEventStorage()
    /**
     * Collects each message id passed to the Navigator given to Airship, so the inbox check can
     * see the call without a screen opening.
     */
    private val openedInbox = mutableListOf<String?>()
    /**
     * A single listener object, so the assertSame checks can compare it with the handlers the
     * Zenvoto SDK holds.
     */
    private val zenvotoListener = ZenvotoDeeplinkListener(deeplinks, EventDispatcher(), IxviNorParamPersister(storage))

    @Before
    fun germanShopWithZenvotoConsent() {
        prefs.locale = AppLocale(Language.GERMAN, Country.GERMANY)
        pushPrefs.setZenvotoConsentGranted(true)
    }

    private fun initialize() {
        // The same availability object goes to the wrapper and to InitializeSdkUseCase.
        val availability = ZenvotoAvailability(prefs)
        val wrapper = ZenvotoWrapper(availability)
        // Two separate PushOpenEventTracker instances write to the same storage, one for the
        // notification listener and one for in-app messages.
        val airship = InitializeAirshipUseCase(
            app, AirshipConfigProvider(SecureConfig(JNIWrapper()), app, prefs), DeeplinkRouter(deeplinks, EventDispatcher()),
            PushNotificationListener(PushOpenEventTracker(storage, prefs)), ChannelIdChangeMonitor(prefs),
            InAppMessageTrackingListener(PushOpenEventTracker(storage, prefs)), DisableBadgeOnNotificationChannelUseCase(),
            prefs, { MessageCenter.shared() }, object : Navigator { override fun openInbox(messageId: String?) { openedInbox += messageId } },
        )
        val zenvoto = InitializeZenvotoUseCase(
            ZenvotoConfigFactory(app, ProvideZenvotoApplicationCodeUseCase(prefs, pushPrefs, BuildVariant.DOUGLAS_DEBUG)),
            zenvotoListener, NotificationChannelSetup(app),
            PushTokenRegistrationUseCase(GetAndForwardFirebasePushTokenUseCase(), UpdateFirebasePushTokenOnZenvotoUseCase(wrapper)), wrapper,
        )
        // Runs the whole start-up; every check below reads singletons that this call set up.
        InitializeSdkUseCase(airship, zenvoto, availability).initialize()
    }

    @Test
    fun airshipAndZenvotoStartWithTheirListeners() {
        initialize()
        val airship = UAirship.shared()
        assertTrue(airship.deepLinkListener is DeeplinkRouter)
        assertTrue(airship.pushManager.notificationListener is PushNotificationListener)
        assertTrue(airship.pushManager.notificationProvider is BigPictureNotificationFactory)
        // Opening the message center for m-1 goes to the Navigator given above. It must return
        // true and record m-1 in openedInbox.
        assertTrue(MessageCenter.shared().showMessageCenter("m-1"))
        assertEquals(listOf<String?>("m-1"), openedInbox)

        // The application code chosen for the German shop with consent, compared as it stands.
        assertEquals("<ZENVOTO_APP_CODE_DE>", Zenvoto.config().applicationCode)
        assertSame(zenvotoListener, Zenvoto.PushApi.eventHandler)
        assertSame(zenvotoListener, Zenvoto.InAppApi.eventHandler)
        // The token held by the Zenvoto SDK must be the one that FirebaseMessaging reports.
        assertEquals(FirebaseMessaging.getInstance().token.result, Zenvoto.PushApi.pushToken)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The default channel must exist once set-up has run.
        assertNotNull(manager.getNotificationChannel("com.zenvoto.default"))
    }

    @Test
    fun openedZenvotoPushIsStoredForTheWeb() {
        initialize()
        // With ems_msg set, handleMessage accepts this data, as the assert below requires.
        val push = RemoteMessage(mapOf("ems_msg" to "true", "message_id" to "z-1", "title" to "Hi", "body" to "New in", "url" to "https://shop.example/new"))
        assertTrue(ZenvotoMessageHandler.handleMessage(app, push))
        // Opening the push goes through the listener set at start-up, which stores the open event
        // and turns the url into a deeplink.
        ZenvotoMessageHandler.open(app, push)

        val event = storage.getPushOpenEvent()!!
        assertEquals("z-1", event.id)
        assertEquals("https://shop.example/new", event.zenvotoMessageClickUrl)
        assertEquals("https://shop.example/new", deeplinks.getDeeplink()?.url)
    }

    @Test
    fun openedZenvotoPushWithoutLinkStoresNoDeeplink() {
        initialize()
        // Without a url the open event is still stored under its id, but neither a click url nor a
        // deeplink is.
        val push = RemoteMessage(mapOf("ems_msg" to "true", "message_id" to "z-2", "title" to "Hi", "body" to "No link"))
        ZenvotoMessageHandler.handleMessage(app, push)
        ZenvotoMessageHandler.open(app, push)

        assertEquals("z-2", storage.getPushOpenEvent()!!.id)
        assertNull(storage.getPushOpenEvent()!!.zenvotoMessageClickUrl)
        assertNull(deeplinks.getDeeplink())
    }

    @Test
    fun zenvotoSdkHoldsTheResumedActivityFromTheStart() {
        // Android creates the manifest's providers (androidx.startup's) before the Application; Robolectric does not (its issue 8461): this plays that part.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // setup() takes the activity to resumed. The 5 s timeout below leaves ample room for the
        // initializer's 500 ms delay.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ZenvotoSdkInitializer hands the SDK the resumed activity 500 ms after it resumes.
        assertNotNull(runBlocking { withTimeoutOrNull(5000) { PushPermissionStateProxy.activityState().first { it?.get() === activity } } })
    }

    @Test
    fun zenvotoSdkDropsAnActivityPausedBeforeItsPublish() {
        // Runs the initializer directly, without the provider and without the Airship and Zenvoto
        // start-up.
        ZenvotoSdkInitializer().create(app) // as the provider does (androidx.startup runs it once a process)
        // pause() follows the resume at once, so the activity is paused before the 500 ms publish
        // would happen.
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        // One second covers the 500 ms delay. After it, the paused activity must not be held, so
        // the state is null.
        Thread.sleep(1000)
        assertNull(PushPermissionStateProxy.activityState().value)
    }
}
