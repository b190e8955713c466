/*
 * Checks the order of the startup state handler's states with only WebStartupPlugin registered.
 * After a reset and the bridge's start-up work it reports BRIDGE_READY, and after the page's
 * onAppReady call it reports AVAILABLE.
 */
package app.shell

import app.contract.StartupStateHandler
import app.contract.WebAppStatus
import app.plugins2.PluginProvider
import com.talsarex.hybrid.startup.WebStartupPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storefront.ResultValue

@RunWith(RobolectricTestRunner::class)
class WebStartupTest {

    /**
     * Runs before the activity initializer below, so onCreate registers only WebStartupPlugin.
     */
    init { WebPage.installSystemWebView(); ShellHostActivity.plugins = listOf(WebStartupPlugin::class.java) }
    private val webBridge = Robolectric.buildActivity(ShellHostActivity::class.java).setup().get().webBridge
    private val page = WebPage(webBridge.bridge!!)
    /**
     * Its scope runs on the main dispatcher, so its work happens whenever the test idles the main
     * looper.
     */
    private val availability = StartupStateHandler(PluginProvider(webBridge, ResultValue()), webBridge, CoroutineScope(Dispatchers.Main))

    @Test
    fun bridgeReadyThenTheWebAppReportsReady() {
        availability.reset()
        // Runs the loopers so the reset's work finishes before the state is read.
        page.idle()
        assertEquals(WebAppStatus.BRIDGE_READY, runBlocking { availability.state.first() })
        // call idles the loopers too, so the new state is in place by the next line.
        page.call("WebStartupPlugin", "onAppReady")
        assertEquals(WebAppStatus.AVAILABLE, runBlocking { availability.state.first() })
    }
}
