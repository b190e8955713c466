/*
 * Tests the routes plugin in both directions through a running Capacitor bridge. A page call to
 * updateRoute either changes the plugin's currentRoute or is refused with a message. A route set
 * on the native side reaches the page as a toDetailPage event carrying its two strings. The init
 * block has to come first, because the property initializers below build the host activity, and
 * its onCreate reads the WebView package and the plugin list.
 */
package app.shell

import app.plugin.route.PageRoute
import app.plugins2.PluginProvider
import com.talsarex.hybrid.plugins.Route
import com.talsarex.hybrid.plugins.RoutesPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storefront.ResultValue

@RunWith(RobolectricTestRunner::class)
class RoutesPluginTest {

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this runs before the
     * activity below is built, and the bridge registers only RoutesPlugin.
     */
    init { WebPage.installSystemWebView(); ShellHostActivity.plugins = listOf(RoutesPlugin::class.java) }
    private val webBridge = Robolectric.buildActivity(ShellHostActivity::class.java).setup().get().webBridge
    private val page = WebPage(webBridge.bridge!!)
    /**
     * The plugin whose currentRoute the tests compare after each page call; the !! fails set-up
     * when it cannot be resolved.
     */
    private val routes = PluginProvider(webBridge, ResultValue()).resolvePlugin(RoutesPlugin::class)!!

    @Test
    fun webPageSetsTheCartTab() {
        assertTrue(page.call("RoutesPlugin", "updateRoute", """{"route":"cart"}""")!!.success)
        assertEquals(Route.TabRoute.CartTab, routes.currentRoute.value)
    }

    @Test
    fun unknownRouteIsRejectedAndTheRouteStays() {
        val answer = page.call("RoutesPlugin", "updateRoute", """{"route":"checkout"}""")!!
        assertFalse(answer.success)
        assertEquals("unknown route 'checkout'", answer.data!!.getString("message"))
        // The refused route leaves the starting value, HomeTab, in place.
        assertEquals(Route.TabRoute.HomeTab, routes.currentRoute.value)
    }

    @Test
    fun detailPageRouteCarriesItsBackButtonData() {
        // The page listens first, so the event that setRoute produces arrives as its latest
        // answer.
        page.listen("RoutesPlugin", "toDetailPage")
        routes.setRoute(PageRoute.DetailPage("v-red", """{"look":"l-1"}"""))
        assertEquals("v-red", page.lastAnswer!!.data!!.getString("variantId"))
        // backButtonData goes in as a JSON string and comes back unchanged as a string, not as a
        // nested object.
        assertEquals("""{"look":"l-1"}""", page.lastAnswer!!.data!!.getString("backButtonData"))
    }
}
