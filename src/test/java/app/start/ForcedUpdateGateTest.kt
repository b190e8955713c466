/*
 * Builds the forced-update check from its real parts, pointed at the loopback backend, and checks
 * which screen each backend status leads to. Each test writes the backend's answer into
 * LoopbackBackend.state. It then either runs the use case directly and reads the next started
 * activity from the application's shadow, or goes through the Application's resume monitor, whose
 * result is polled for. The backend is started before and stopped after each test, and its state
 * is cleared so no status carries over.
 */
package app.start

import android.content.Intent
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.di.StartModule
import app.di.modules.PreferencesModule
import app.environment.EnvironmentResolver
import app.environment.StorefrontSettings
import app.factory.RetrofitServices
import app.factory.ServiceRepository
import app.forcedupdate.ShowForcedUpdateIfNeededUseCase
import app.network3.MandatoryHeadersInterceptor
import app.network3.NetworkInterceptors
import app.prefs.AppPreferences
import app.prefs.UrlValidator
import backend.LoopbackBackend
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.domain.ForcedUpdateStatusMapper
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity
import com.talsarex.forced_update.ui.ForcedUpdateActivity
import com.talsarex.main.DouglasApplication
import com.talsarex.main.ui.MainActivity
import forcedupdate.ForcedUpdateChecker
import forcedupdate2.ForcedUpdateHelper
import http.DefaultHeaders
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storefront.FeatureFlagState

/** The forced-update gate: the backend's status (urlconfig.json's appShire service on loopback) decides the screen. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateGateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = LoopbackBackend.start()

    @After
    fun stopBackend() {
        // The backend's state is shared by all tests, so it is cleared before the server stops and
        // no status carries over.
        LoopbackBackend.state.clear()
        LoopbackBackend.stop()
    }

    /**
     * Builds the check from its real parts: preferences and storefront settings, URL resolution
     * from the app's assets, an HTTP client with the app's interceptors, the service repository,
     * and the status provider fed by the checker and mapper.
     */
    private fun gate(): ShowForcedUpdateIfNeededUseCase {
        val prefs = AppPreferences.getInstance(app)
        val dispatchers = DispatcherHolder()
        val storefront = PreferencesModule.provideCustomStorefrontStore(prefs)
        // URLs come from the bundled URL config, so the environment stored in preferences picks
        // the base URL the check calls.
        val urls = EnvironmentResolver(StorefrontSettings(prefs, UrlValidator(), storefront), app.assets,
            CoroutineScopeFactory.newIoScope(dispatchers), dispatchers)
        val client = StartModule.provideHttpClientFactory(app, NetworkInterceptors(FeatureFlagState(app),
            MandatoryHeadersInterceptor(DefaultHeaders("1", "test")), HttpLoggingInterceptor(), ChuckerInterceptor(app)))
        val backend = ServiceRepository(RetrofitServices(client), urls, storefront)
        return ShowForcedUpdateIfNeededUseCase(app,
            StartModule.provideForcedUpdateStatus(ForcedUpdateChecker(backend), ForcedUpdateStatusMapper(), prefs))
    }

    /**
     * Sets the status and headline the backend answers with, then runs the check. getOrThrow makes
     * a failed check fail the test, and a null result means no screen was started.
     */
    private fun statusShownFor(status: String): Intent? {
        LoopbackBackend.state["forcedupdate.status"] = status
        LoopbackBackend.state["forcedupdate.headline"] = "Bitte aktualisieren"
        runBlocking { gate().showIfNeeded() }.getOrThrow()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun requiredUpdateOpensTheForcedUpdateScreen() {
        val intent = statusShownFor("UPDATE_REQUIRED")!!
        assertEquals(ForcedUpdateActivity::class.java.name, intent.component!!.className)
        // Setting the screen up shows it can run with this intent; parseForcedUpdateStatus then
        // reads the status back from the running screen.
        val screen = Robolectric.buildActivity(ForcedUpdateActivity::class.java, intent).setup().get() // its screen draws the badge and image
        assertEquals(ForcedUpdateStatus.UpdateRequired("Bitte aktualisieren", ""), ForcedUpdateHelper.parseForcedUpdateStatus(screen))
    }

    @Test
    fun resumedMainScreenAsksTheBackendThroughTheApplicationsObserver() {
        // No headline is set here; only the started screen's class is checked.
        LoopbackBackend.state["forcedupdate.status"] = "UPDATE_REQUIRED"
        assertEquals(ForcedUpdateActivity::class.java.name, screenOnMainResume().component!!.className)
    }

    @Test
    fun belgianMigrationNoticeOpensWhileItsFlagIsSet() {
        LoopbackBackend.state["forcedupdate.status"] = "NO_UPDATE_NEEDED"
        // The backend needs no update, so the stored Belgium flag alone leads to the migration
        // notice.
        AppPreferences.getInstance(app).isShouldShowBelgiumForcedUpdate = true
        val intent = screenOnMainResume()
        assertEquals(BelgiumForcedUpdateActivity::class.java.name, intent.component!!.className)
        // Nothing is asserted about the notice screen; the test fails only if setting it up
        // throws.
        Robolectric.buildActivity(BelgiumForcedUpdateActivity::class.java, intent).setup() // its screen draws the badge and image
    }

    /**
     * Calls the Application's status monitor as if MainActivity had resumed, passing an activity
     * that is built but not created. The check then completes off the test thread, so the started
     * activity is polled for.
     */
    private fun screenOnMainResume(): Intent {
        (app as DouglasApplication).forcedUpdateStatusMonitor.onActivityResumed(Robolectric.buildActivity(MainActivity::class.java).get())
        var intent: Intent? = null
        // Up to 100 tries, 50 ms apart (about 5 s); the !! below fails the test when nothing
        // started.
        repeat(100) { if (intent == null) { Thread.sleep(50); intent = shadowOf(app).nextStartedActivity } }
        return intent!!
    }

    @Test
    fun recommendedUpdateOpensTheScreenWithItsSkipChoice() {
        val intent = statusShownFor("UPDATE_RECOMMENDED")!!
        // Not set up: the status is parsed from the activity as built with the intent, without
        // running its lifecycle.
        val screen = Robolectric.buildActivity(ForcedUpdateActivity::class.java, intent).get()
        assertEquals(ForcedUpdateStatus.UpdateRecommended("Bitte aktualisieren", ""), ForcedUpdateHelper.parseForcedUpdateStatus(screen))
    }

    @Test
    fun environmentMissingFromUrlConfigFailsTheCheckAndShowsNothing() {
        // An environment name the URL config lacks makes URL resolution fail, so the check returns
        // a failure holding an IllegalArgumentException and starts no screen.
        AppPreferences.getInstance(app).environment = "P9"
        LoopbackBackend.state["forcedupdate.status"] = "UPDATE_REQUIRED"
        val result = runBlocking { gate().showIfNeeded() }
        assertTrue(result.exceptionOrNull() is IllegalArgumentException)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun noUpdateNeededLeavesTheAppRunning() {
        // With no update needed, no activity is started and the next started activity is null.
        assertNull(statusShownFor("NO_UPDATE_NEEDED"))
    }
}
