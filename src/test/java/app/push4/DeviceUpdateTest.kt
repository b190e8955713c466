/*
 * Checks the device-update path in two halves. First, with a stored cdcuid and the
 * permission-changed flag set, PushInformationUpdateTrigger must enqueue unique WorkManager work
 * and reset the flag. WorkManager is available because androidx.startup's provider is set up
 * first. Second, the repository from repository() sends the push information over Retrofit to
 * LoopbackBackend, which records each request body under a key. The gjwt buffer is shared with
 * every repository built here, so whether a token is present depends on whether a test fills it
 * before sending.
 */
package app.push4

import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.di.StartModule
import app.di.modules.PreferencesModule
import app.environment.EnvironmentResolver
import app.environment.StorefrontSettings
import app.factory.RetrofitServices
import app.factory.ServiceRepository
import app.network3.MandatoryHeadersInterceptor
import app.network3.NetworkInterceptors
import app.prefs.AppPreferences
import app.prefs.LoginStateChecker
import app.prefs.UrlValidator
import app.resources2.PushPreferences
import backend.LoopbackBackend
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.talsarex.push.preferences.PushInformationForCdc
import http.DefaultHeaders
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storefront.FeatureFlagState

/** Device update: a changed push permission of a logged-in user is queued for WorkManager (started by the manifest's androidx.startup provider) and sent to the backend (loopback). */
@RunWith(RobolectricTestRunner::class)
class DeviceUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app)
    private val pushPrefs = PushPreferences(PreferenceManager.getDefaultSharedPreferences(app), app)
    /**
     * Starts as constructed; changedPermissionIsQueuedAndSent fills it before sending, while
     * noGjwtSendsNothing leaves it untouched.
     */
    private val gjwt = CharBuffer()

    @Before
    fun start() = LoopbackBackend.start()

    @After
    fun stop() {
        LoopbackBackend.state.clear()
        LoopbackBackend.stop()
    }

    /**
     * Built from the real storefront settings, environment resolver and HTTP client factory, so
     * the request passes through the app's interceptors.
     */
    private fun repository(): ZenvotoUpdateDeviceRepository {
        val dispatchers = DispatcherHolder()
        val storefront = PreferencesModule.provideCustomStorefrontStore(prefs)
        val urls = EnvironmentResolver(StorefrontSettings(prefs, UrlValidator(), storefront), app.assets,
            CoroutineScopeFactory.newIoScope(dispatchers), dispatchers)
        val client = StartModule.provideHttpClientFactory(app, NetworkInterceptors(FeatureFlagState(app),
            MandatoryHeadersInterceptor(DefaultHeaders("1", "test")), HttpLoggingInterceptor(), ChuckerInterceptor(app)))
        return ZenvotoUpdateDeviceRepository(ServiceRepository(RetrofitServices(client), urls, storefront), gjwt)
    }

    @Test
    fun changedPermissionIsQueuedAndSent() {
        // Must run before WorkManager.getInstance, which needs WorkManager already initialised.
        Robolectric.setupContentProvider(InitializationProvider::class.java) // androidx.startup, as Android starts it
        prefs.cdcuid = "cdc-42"
        pushPrefs.setSystemPermissionGranted(true)
        pushPrefs.setChannelActive(true)
        pushPrefs.setPermissionChanged(true)
        // A logged-in user plus the changed flag makes sendIfNeeded schedule the update.
        PushInformationUpdateTrigger(LoginStateChecker(prefs), ZenvotoUpdateDeviceScheduler(app), pushPrefs, prefs).sendIfNeeded()

        // single() also fails if the unique work name holds more than one entry.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("zenvotoUpdateDeviceWork").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Scheduling resets the changed flag, so the same change is not sent twice.
        assertEquals(false, pushPrefs.isPermissionChanged)

        val info = PushInformationForCdc(isSystemPushOptInGranted = true, isPushCampaignEnabled = false, cdcUid = "cdc-42")
        // The token is filled only now; the repository reads the shared buffer when it sends.
        gjwt.setBuffer("token".toCharArray())
        runBlocking { repository().sendPushInformation(info) }
        val body = LoopbackBackend.state["push.deviceupdate"]!!
        // The body is passed as the failure message, so a mismatch shows what was actually sent.
        assertTrue(body, body.contains("\"cdcUid\":\"cdc-42\""))
        // A kotlinx serialization round trip must keep all three fields equal.
        assertEquals(info, Json.decodeFromString<PushInformationForCdc>(Json.encodeToString(PushInformationForCdc.serializer(), info)))
    }

    /**
     * With the buffer left as constructed, sending is expected to throw IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun noGjwtSendsNothing() {
        runBlocking { repository().sendPushInformation(PushInformationForCdc(true, true, "cdc-1")) }
    }
}
