/*
 * Covers how DeeplinkProcessor stores incoming links in AppPreferences and how stored links reach
 * the web page. The first tests call handleDeeplink and consumeDeeplink directly. The plugin test
 * builds a ShellHostActivity with only RoutesPlugin, so StoredDeeplinkDispatcher finds no
 * deeplinking plugin. The launch tests start MainActivity with a Swiss French locale. They check
 * the activity alias picked for a link, the stored link, and its later delivery to the page
 * through DeepLinkingPlugin's transition.
 */
package app.shell

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.deeplink2.DeeplinkProcessor
import app.deeplink2.DeferredDeeplinkDetector
import app.deeplink2.StoredDeeplinkDispatcher
import app.plugins2.PluginProvider
import app.prefs.AppPreferences
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.main.ui.MainActivity
import com.talsarex.hybrid.plugins.RoutesPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storefront.ResultValue

@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {

    private val application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(application)
    private val processor = DeeplinkProcessor(prefs, DeferredDeeplinkDetector())

    @Test
    fun shortcutLinkIsStoredForTheWebAndConsumedOnce() {
        processor.handleDeeplink(Deeplink("https://www.shop.de/wishlist?dlsrc=shortcut", DeeplinkType.INTERNAL))
        // The dlsrc query parameter is stripped from the URL and becomes the shortcutLink detail;
        // consuming returns the link once and clears it, so the second call gets null.
        assertEquals(Deeplink("https://www.shop.de/wishlist", DeeplinkType.INTERNAL, detail = "shortcutLink"), processor.consumeDeeplink())
        assertNull(processor.consumeDeeplink())
    }

    @Test
    fun goForegroundLinkIsNotStored() {
        processor.handleDeeplink(Deeplink("shopapp://go-foreground", DeeplinkType.PUSH))
        assertNull(prefs.deeplink)
    }

    @Test
    fun storedLinkWaitsWhileNoDeeplinkingPluginIsOnTheBridge() {
        WebPage.installSystemWebView()
        // plugins is set before the activity is built, so the bridge carries RoutesPlugin and no
        // deeplinking plugin.
        ShellHostActivity.plugins = listOf(RoutesPlugin::class.java)
        val webBridge = Robolectric.buildActivity(ShellHostActivity::class.java).setup().get().webBridge
        processor.handleDeeplink(Deeplink("https://www.shop.de/p/42", DeeplinkType.UNIVERSAL_LINK))

        StoredDeeplinkDispatcher(PluginProvider(webBridge, ResultValue()), processor).dispatchStoredDeeplink()

        // With no plugin to take it, the dispatcher leaves the link stored.
        assertEquals("https://www.shop.de/p/42", prefs.deeplink?.url)
    }

    @Test
    fun aShopLinkOpenedFromOutsideIsStoredUntilThePageIsReadyThenDispatched() {
        startMain().pause().stop().destroy() // the first launch enables the tenant's link alias and installs a bridge
        shadowOf(Looper.getMainLooper()).idle() // as Android runs the main looper between the two launches
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop-ch.example/fr/account?dlsrc=shortcut")).setPackage(application.packageName)
        // Resolving against the package manager checks which activity alias the system would pick
        // for this host.
        assertEquals("com.talsarex.main.universalLinksCH", link.resolveActivity(application.packageManager).className)

        val page = WebPage(startMain(link).get().webBridge.bridge!!).also { it.idle() }
        // Right after start-up the link is stored with dlsrc moved into the detail, before any
        // page asks for it.
        assertEquals(listOf("https://www.shop-ch.example/fr/account", "shortcutLink"), listOf(prefs.deeplink?.url, prefs.deeplink?.detail))
        assertEquals("11.7.0", page.call("App", "getInfo")!!.data!!.getString("version"))
        page.call("ModalPlugin", "show")
        page.listen("DeepLinkingPlugin", "transition")
        // Waits up to about two seconds, 100 rounds of 20 ms, for the page to receive the
        // transition; once an answer has arrived the remaining rounds do nothing.
        repeat(100) { if (page.lastAnswer == null) { Thread.sleep(20); page.idle() } }
        // The route is the URL without dlsrc, and the type is the link's original kind.
        assertEquals(listOf("https://www.shop-ch.example/fr/account", "UNIVERSAL_LINK"), listOf("route", "type").map(page.lastAnswer!!.data!!::getString))
    }

    @Test
    fun aLinkOfAnotherCountryIsRefused() {
        val main = startMain()
        // With the Swiss locale stored, a link of the German host stores nothing, while the Swiss
        // host's link below is stored.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop-de.example/de/p/42")))
        assertNull(prefs.deeplink)
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop-ch.example/fr/p/42")))
        assertEquals("https://www.shop-ch.example/fr/p/42", prefs.deeplink?.url)
    }

    private fun startMain(intent: Intent? = null): ActivityController<MainActivity> {
        // Every launch resets the Application, locale and WebView, since a test may start main
        // more than once.
        app.screens.FromStart.keepThisTestsApplication()
        prefs.locale = AppLocale(Language.FRENCH, Country.SWITZERLAND)
        WebPage.installSystemWebView()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }
}
