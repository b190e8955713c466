/*
 * Builds a ShellHostActivity whose bridge has only Capacitor's PreferencesPlugin, and checks that
 * the page can set a key and read the same value back.
 */
package app.shell

import com.capacitorjs.plugins.preferences.PreferencesPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesPluginTest {

    /**
     * The WebView and the plugin list are set in init, before page is built below, so the bridge
     * is made with this plugin.
     */
    init { WebPage.installSystemWebView(); ShellHostActivity.plugins = listOf(PreferencesPlugin::class.java) }
    private val page = WebPage(Robolectric.buildActivity(ShellHostActivity::class.java).setup().get().webBridge.bridge!!)

    @Test
    fun theWebPageStoresAndReadsAValue() {
        page.call("Preferences", "set", """{"key":"cart","value":"3"}""")
        assertEquals("3", page.call("Preferences", "get", """{"key":"cart"}""")!!.data!!.getString("value"))
    }
}
