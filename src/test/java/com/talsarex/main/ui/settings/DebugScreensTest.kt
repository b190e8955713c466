/*
 * Builds the storefront override view model and checks URL validation. It then applies and
 * restarts while a SecurityManager catches the process exit, and reads back the stored config, the
 * locale and, through a fresh view model, the history. The Wi-Fi test connects the in-store
 * detector to a StoreStatusTracker and reports a connected Wi-Fi through the ConnectivityManager
 * shadow's callbacks, once before and once after the SSID is added as a store Wi-Fi. The last test
 * checks that the detection screen's countdown still runs after its activity is recreated.
 */
package com.talsarex.main.ui.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.core.AppRestarter
import app.coroutines.DispatcherHolder
import app.countdown.CountdownTimer
import app.di.modules.PreferencesModule
import app.permission2.ContextPermissionRequester
import app.permission2.PermissionFactory
import app.prefs.AppPreferences
import app.prefs.DeviceInfo
import app.prefs.UrlValidator
import app.wifi.InStoreModule
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevViewModel
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideViewModel
import java.security.Permission
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import storestate.StoreStatusTracker

/** The debug screens' view models: the storefront URL override with its history, and the in-store detection's SSID list. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storefrontOverrideIsStoredAndKeptInTheHistory() {
        val prefs = AppPreferences.getInstance(app)
        val history = SettingsModule.provideStorefrontHistoryRepository(app, DispatcherHolder())
        val model = StorefrontUrlOverrideViewModel(prefs, UrlValidator(), AppRestarter(app), ApplyUserSelectedLocaleUseCase(prefs),
            history, PreferencesModule.provideCustomStorefrontStore(prefs))
        model.onUrlInput("storefront example")
        // A string with a space and no scheme is rejected as a URL.
        assertFalse(model.uiState.value.isUrlValid)
        model.onUrlInput("https://storefront.example")
        model.onLocaleSelectionUpdated(AppLocale(Language.GERMAN, Country.GERMANY))
        var exited = false
        // System.exit calls checkExit first, and throwing there keeps the JVM alive while
        // recording that the restart ended the process. checkPermission is overridden to allow
        // everything else, including removing this manager later.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exited = true; throw SecurityException("the app ended its process") }
        })
        try {
            model.applyAndRestart()
            // Advances the main looper's clock by 200 ms, past the 100 ms the restart waits, so
            // the exit happens inside the try block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the restart waits 100 ms
        } finally {
            // Removed in finally so that later code and tests can exit normally.
            System.setSecurityManager(null)
        }
        assertTrue(exited)

        val config = CustomStorefrontConfig("https://storefront.example", AppLocale(Language.GERMAN, Country.GERMANY))
        assertEquals(config, PreferencesModule.provideCustomStorefrontStore(prefs).get())
        assertEquals(config.locale, prefs.locale)
        // A new view model reads the history repository; idling lets that load finish before the
        // history is compared with the one applied config.
        StorefrontUrlOverrideViewModel(prefs, UrlValidator(), AppRestarter(app), ApplyUserSelectedLocaleUseCase(prefs),
            history, PreferencesModule.provideCustomStorefrontStore(prefs)).let {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(config), it.uiState.value.history)
        }
    }

    @Test
    fun addingTheCurrentWifiMakesItAStoreWifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Unconfined starts the tracker's coroutines on the calling thread, so status updates need
        // no looper idling.
        val detector = InStoreModule.provideWifiStateReceiver(app, StoreStatusTracker(CoroutineScope(Dispatchers.Unconfined)))
        // Runs before any network report, because connect() reaches only the callbacks already
        // registered with ConnectivityManager.
        detector.detect()
        val model = InStoreDetectionDevViewModel(DeviceInfo(), ContextPermissionRequester(app, PermissionFactory.createDefault()),
            connectivity, detector, app.getSystemService(WifiManager::class.java), CountdownTimer(CoroutineScope(Dispatchers.Main)))
        // Each call idles 1 s, reports network 1 as Wi-Fi with SSID Shop 12 and a completed
        // supplicant state to every registered callback, then idles 2 s so the update reaches the
        // view model's flows.
        val connect = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val wifi = ShadowWifiInfo.newInstance()
            shadowOf(wifi).setSSID("Shop 12")
            shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).setTransportInfo(wifi)
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        connect()
        assertEquals("Shop 12", model.ssid.value)
        // Shop 12 is not yet a store Wi-Fi, so inStore stays false while the SSID is offered as a
        // candidate.
        assertFalse(model.inStore.value)
        assertTrue(model.isSsidCandidate())

        model.addWifiName("Shop 12")
        // Reported again so the detector reruns against a list that now holds Shop 12.
        connect()
        assertTrue(model.inStore.value)
        assertTrue(model.isKnownInStoreWifi())
        // Stops monitoring so nothing keeps running once the test ends.
        model.stopMonitoring()
    }

    @Test
    fun timerCountsDownAfterTheDetectionScreenIsRecreated() {
        // recreate() replaces the activity. ViewModelProvider on the new instance returns the view
        // model kept across the change.
        val screen = Robolectric.buildActivity(InStoreDetectionDevActivity::class.java).setup().recreate()
        val model = ViewModelProvider(screen.get())[InStoreDetectionDevViewModel::class.java]
        model.startTimer()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After one second of main-looper time the countdown reads 119, so it started from 120 s.
        assertEquals(119L, model.timer.remainingSecondsFlow.value)
    }
}
