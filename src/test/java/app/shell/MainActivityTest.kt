/*
 * Starts MainActivity once per test under the manifest's Application, with a German locale, the
 * system WebView and a network. It talks to the web app through a WebPage over the activity's
 * bridge. Tests call plugins as the page would and listen for calls the app makes to the page.
 * They then check the result on the activity, the preferences or the component states. The URL
 * config and the data layer tracker run on background scopes, so loadedUrl and dataLayerAnswer
 * poll and idle the page until an answer arrives.
 */
package app.shell

import android.content.ComponentName
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import android.widget.TextView
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED as DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED as ENABLED
import androidx.appcompat.app.AlertDialog
import app.event.dispatch.EventDispatcher
import app.prefs.AppPreferences
import app.resources10.ViewIds
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.main.ui.MainActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import product.scanner.ScanIntroPrefs

/** The main screen under the manifest's Application: the web app's start, its plugins and native events. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
    init {
        // These run in init, before the activity property below is built, since Kotlin runs
        // property initialisers and init blocks in order of declaration.
        app.screens.FromStart.keepThisTestsApplication()
        prefs.locale = AppLocale(Language.GERMAN, Country.GERMANY)
        WebPage.installSystemWebView()
        // The device is online: its default network is there.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val page = WebPage(activity.webBridge.bridge!!).also { it.idle() }

    @Test
    fun theTenantsShopLoadsAtStart() {
        assertEquals("http://127.0.0.1:8765/mainbrand/de/de/", loadedUrl())
        // The German tenant's universal link alias is enabled and the Austrian one is disabled.
        assertEquals(listOf(ENABLED, DISABLED), listOf("DE", "AT").map {
            activity.packageManager.getComponentEnabledSetting(ComponentName(activity, "com.talsarex.main.universalLinks$it"))
        })
    }

    @Test
    fun startupErrorThenRetryLoadsTheShopAgain() {
        // The first load is awaited before the error is shown, so the retry's load can be told
        // apart from it.
        loadedUrl()
        page.call("WebStartupPlugin", "showError")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Loading a blank page first makes the final assert prove that the retry loaded the shop
        // again, rather than reading the first load.
        activity.binding.webView.loadUrl("about:blank")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        page.idle()
        assertFalse(dialog.isShowing)
        assertEquals("http://127.0.0.1:8765/mainbrand/de/de/", loadedUrl())
    }

    @Test
    fun consentSwitchesAdjustOnAndOff() {
        assertTrue(page.call("ConsentPlugin", "setConsents", consents(true))!!.success)
        assertTrue(prefs.isAdjustEnabled)
        assertTrue(page.call("ConsentPlugin", "setConsents", consents(false))!!.success)
        assertFalse(prefs.isAdjustEnabled)
        // An object without consents is refused, which shows up as success false.
        assertFalse(page.call("ConsentPlugin", "setConsents", "{}")!!.success)
    }

    @Test
    fun webPageSetsTheCartBadgeAndShowsASnackbar() {
        assertTrue(page.call("CartPlugin", "updateCartCount", """{"count":3}""")!!.success)
        assertTrue(page.call("ToastPlugin", "show", """{"messageText":"Saved","messageType":"success"}""")!!.success)
        page.idle()
        // getBadge returns null if no badge was created, so !! fails the test when the count did
        // not arrive.
        assertEquals(3, activity.binding.bottomNav.getBadge(ViewIds.action_cart)!!.number)
        assertEquals("Saved", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun settingsReportTheAppInfo() {
        assertEquals("11.7.0", page.call("SettingsPlugin", "getAppInfo")!!.data!!.getString("versionName"))
    }

    @Test
    fun nativeEventReachesTheWebPage() {
        page.listen("RoutesPlugin", "addToCart")
        // The event goes through the app's dispatcher, not the page, and must arrive at the
        // RoutesPlugin listener as addToCart with the variant id.
        EventDispatcher().dispatch(NativeToWebEvent.AddToCart("4711"))
        page.idle()
        assertEquals("4711", page.lastAnswer!!.data!!.getString("variantId"))
    }

    @Test
    fun aTabTapReachesTheWebDataLayerMapped() {
        page.listen("DataLayerPlugin", "link")
        activity.binding.bottomNav.findViewById<android.view.View>(ViewIds.action_shop).performClick()
        // The comparison is on the exact JSON text, so both the key order and the string-typed
        // position matter.
        assertEquals("""{"interaction_type":"click","interaction_object":"tab_bar","interaction_element":"shop","interaction_position":"2"}""",
            dataLayerAnswer())
    }

    @Test
    fun theScannersPageViewReachesTheWebDataLayerMapped() {
        // ScanIntroPrefs works on the default shared preferences, so marking the intro shown there
        // is seen by the scanner started next.
        ScanIntroPrefs(PreferenceManager.getDefaultSharedPreferences(activity)).markIntroShown()
        page.call("TextCodeScannerPlugin", "startProductScan")
        page.listen("DataLayerPlugin", "view")
        // The activity is built from the intent the plugin call started, as the system would
        // launch it; listening began before, so its view event is caught.
        Robolectric.buildActivity(TextCodeScannerActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        assertEquals("""{"sitegroup":"ScannerPage","content_id":"Homepage.Scanner.Store","page_id":"Homepage.Scanner.Store"}""",
            dataLayerAnswer())
    }

    /** The shop's URL comes from the URL config, which the app reads on its IO scope: waits for the load it starts. */
    private fun loadedUrl(): String? {
        val web = shadowOf(activity.binding.webView)
        // Polls for up to 100 rounds of 20 ms, about two seconds. about:blank does not start with
        // http, so a blank page counts as not loaded yet.
        repeat(100) { if (web.lastLoadedUrl?.startsWith("http") != true) { Thread.sleep(20); page.idle() } }
        return web.lastLoadedUrl
    }

    /** The data layer tracker maps on its background scope: waits for what it sends to the page. */
    private fun dataLayerAnswer(): String {
        repeat(100) { if (page.lastAnswer == null) { Thread.sleep(20); page.idle() } }
        // lastAnswer!! fails the test if nothing arrived in that time.
        return page.lastAnswer!!.data.toString()
    }

    /**
     * The consents value is a JSON array encoded as a string inside the outer object, hence the
     * escaped quotes; only the adjust entry's status varies.
     */
    private fun consents(adjust: Boolean) =
        """{"consents":"[{\"id\":\"adjust\",\"status\":$adjust,\"name\":\"Adjust\"},{\"id\":\"instana\",\"status\":true,\"name\":\"Instana\"}]"}"""
}
