/*
 * Drives the shell's plugins inside the real main activity through WebPage, calling them the way
 * the page's script does. Each test checks what reaches Android: the stored deep link, the bottom
 * navigation's visibility, started intents, stored data and the process exit. Set-up order
 * matters: the locale, the system WebView and an available network are put in place in the init
 * block before the activity is built, so its start finds them. Each test then calls plugin methods
 * by id and name, and the loopers are idled before results are read.
 */
package app.shell

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import app.deeplink2.DeeplinkProcessor
import app.deeplink2.DeferredDeeplinkDetector
import app.prefs.AppPreferences
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.MainActivity
import com.talsarex.seldaro.plugin.WishlistPlugin
import java.io.File
import java.time.Duration
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The shell's plugins called from MainActivity's page as the web page calls them (started as MainActivityTest does). */
@RunWith(RobolectricTestRunner::class)
class ShellPluginsTest {

    private val application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(application)
    /**
     * Runs after application and prefs are initialized and before the activity is built, since
     * Kotlin runs initializers in textual order; the locale must be stored before the activity
     * starts.
     */
    init {
        app.screens.FromStart.keepThisTestsApplication()
        prefs.locale = AppLocale(Language.GERMAN, Country.GERMANY)
        WebPage.installSystemWebView()
        // Every network callback registered so far, during the Application's start, is told that a
        // network is available, so start-up code waiting for connectivity goes on.
        shadowOf(application.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }
    /**
     * setup() runs create, start and resume, so the bridge exists by the time page is built.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * Idled once, so work that the page's start posted on the main and plugin loopers is done
     * before each test's first call.
     */
    private val page = WebPage(activity.webBridge.bridge!!).also { it.idle() }
    /**
     * Handles links the way the app does, storing a pending link in the same preferences the
     * activity reads on resume.
     */
    private val deeplinks = DeeplinkProcessor(prefs, DeferredDeeplinkDetector())

    @Test
    fun onResumeHandsAStoredLinkOnOnlyWhileTheModalShows() {
        page.call("ModalPlugin", "show")
        deeplinks.handleDeeplink(Deeplink("https://www.shop.de/p/42", DeeplinkType.UNIVERSAL_LINK))
        controller.pause().resume()
        // While the modal shows, the resume hands the stored link on, so none is left stored.
        assertNull(prefs.deeplink)

        page.call("ModalPlugin", "close")
        deeplinks.handleDeeplink(Deeplink("https://www.shop.de/p/43", DeeplinkType.UNIVERSAL_LINK))
        controller.pause().resume()
        // With the modal closed, the resume leaves the link stored.
        assertEquals("https://www.shop.de/p/43", prefs.deeplink?.url)
    }

    @Test
    fun theTabBarHidesWhileTheModalShowsAfterAResume() {
        // Reports the web app ready, then pauses and resumes the activity, so the modal opens in
        // an app that is already resumed and ready.
        page.call("WebStartupPlugin", "onAppReady")
        controller.pause().resume()
        page.call("ModalPlugin", "show")
        // idleFor moves the main looper's clock 200 ms on, which also runs tasks posted with a
        // delay of up to 200 ms, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, activity.binding.bottomNav.visibility)
        page.call("ModalPlugin", "close")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, activity.binding.bottomNav.visibility)
    }

    @Test
    fun aDispatchedLinkWaitsForThePagesTransitionListener() {
        // The INTERNAL link is handled before the page listens; the dispatched transition only
        // shows up once the listener is added.
        deeplinks.handleDeeplink(Deeplink("https://www.shop.de/wishlist?dlsrc=shortcut", DeeplinkType.INTERNAL))
        page.call("ModalPlugin", "show")
        page.listen("DeepLinkingPlugin", "transition")
        // Up to 100 rounds, 20 ms apart (about 2 s), each waiting in real time for other threads
        // and then idling the loopers, until an event answer lands.
        repeat(100) { if (page.lastAnswer == null) { Thread.sleep(20); page.idle() } }
        val transition = page.lastAnswer!!.data!!
        // The dlsrc query parameter is gone from the route, and its value shortcut becomes the
        // detail shortcutLink.
        assertEquals(listOf("https://www.shop.de/wishlist", "INTERNAL", "shortcutLink"), listOf("route", "type", "detail").map(transition::getString))
    }

    @Test
    fun appLauncherOpensTheUrlInABrowser() {
        assertTrue(page.call("AppLauncherPlugin", "openUrl", """{"url":"https://www.shop.de/agb"}""")!!.data!!.getBoolean("completed"))
        val intent = shadowOf(activity).nextStartedActivity
        // The intent carries a selector whose data is only the http: scheme, so the app the
        // selector resolves to, a browser, gets the link.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://www.shop.de/agb", "http:"), listOf(intent.action, intent.dataString, intent.selector!!.dataString))
    }

    @Test
    fun pdfViewerOpensTheFileThroughTheFileProvider() {
        // The file is put in the activity's cache folder, which the FileProvider serves under the
        // cache path, as the content URI below shows; its content is only a PDF header line.
        val pdf = File(activity.cacheDir, "invoice.pdf").apply { writeText("%PDF-1.4") }
        assertTrue(page.call("PdfViewerPlugin", "open", """{"path":"${Uri.fromFile(pdf)}"}""")!!.success)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("content://com.talsarex.main.fileprovider/cache/invoice.pdf", "application/pdf"), listOf(intent.dataString, intent.type))
        // assertEquals compares the whole flags value, so the read grant must be the only flag
        // set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags)
        // FileProvider keeps the roots it resolved for the process; they name this test's data dir, which the next test does not have.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun wishlistToggleIsSentToThePageUntilItsListShowsIt() {
        val wishlist = activity.pluginProvider.get(WishlistPlugin::class)!!
        page.listen("WishlistPlugin", "updateWishlist")
        wishlist.updateWishList("p1", true)
        // The toggle's event is delivered on a looper, so the loopers are idled before the answer
        // is read.
        page.idle()
        assertEquals("""{"id":"p1","wishlisted":true}""", page.lastAnswer!!.data.toString())
        // The page's list is a JSON array encoded as a string inside the options, hence the
        // escaped quotes; once it is set, the plugin's wishList holds exactly p1.
        assertTrue(page.call("WishlistPlugin", "setWishlist", """{"wishlist":"[\"p1\"]"}""")!!.success)
        assertEquals(listOf("p1"), wishlist.wishList.value)
    }

    @Test
    fun dataStoragePluginKeepsWhatThePageStores() {
        // The store must be opened first; set and get then act on the shop database's prefs table.
        assertTrue(page.call("CapacitorDataStorageSqlite", "openStore", """{"database":"shop","table":"prefs"}""")!!.success)
        assertTrue(page.call("CapacitorDataStorageSqlite", "set", """{"key":"lastSeen","value":"p-42"}""")!!.success)
        // get returns the stored text under value in the result's data.
        assertEquals("p-42", page.call("CapacitorDataStorageSqlite", "get", """{"key":"lastSeen"}""")!!.data!!.getString("value"))
    }

    @Test
    fun countryChangedRestartsTheAppFromItsLauncher() {
        // Set from checkExit, which runs on whatever thread calls System.exit.
        var exited = false
        // A temporary security manager turns System.exit into an exception, so the plugin's exit
        // does not end the test JVM; checkPermission does nothing, so no other action is refused.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            // Throwing stops the calling code at the exit call, as if the process ended there.
            override fun checkExit(status: Int) { exited = true; throw SecurityException("the app ended its process") }
        })
        try {
            assertTrue(page.call("CountryPlugin", "countryChanged")!!.success)
        } finally {
            // Restored in finally, so later tests run without this manager even when the call
            // fails.
            System.setSecurityManager(null)
        }
        assertTrue(exited)
        // The restart is started on the application context, so it is read from the application's
        // shadow rather than the activity's.
        val restart = shadowOf(application).nextStartedActivity
        assertEquals(TenantSelectionActivity::class.java.name, restart.component!!.className)
        // CLEAR_TASK starts the launcher screen in a fresh task, with the old screens gone.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
