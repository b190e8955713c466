package app.shell

import app.deeplink2.DeeplinkProcessor
import app.deeplink2.DeferredDeeplinkDetector
import app.deeplink2.StoredDeeplinkDispatcher
import app.plugins2.PluginProvider
import app.prefs.AppPreferences
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType
import com.talsarex.hybrid.plugins.RoutesPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storefront.ResultValue

@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {

    private val prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
    private val processor = DeeplinkProcessor(prefs, DeferredDeeplinkDetector())

    @Test
    fun shortcutLinkIsStoredForTheWebAndConsumedOnce() {
        processor.handleDeeplink(Deeplink("https://www.shop.de/wishlist?dlsrc=shortcut", DeeplinkType.INTERNAL))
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
        ShellHostActivity.plugins = listOf(RoutesPlugin::class.java)
        val webBridge = Robolectric.buildActivity(ShellHostActivity::class.java).setup().get().webBridge
        processor.handleDeeplink(Deeplink("https://www.shop.de/p/42", DeeplinkType.UNIVERSAL_LINK))

        StoredDeeplinkDispatcher(PluginProvider(webBridge, ResultValue()), processor).dispatchStoredDeeplink()

        assertEquals("https://www.shop.de/p/42", prefs.deeplink?.url)
    }
}
