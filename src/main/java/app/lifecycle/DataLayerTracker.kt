/*
 * Turns page views and page events into data layer payloads. Each callback launches on the IO
 * scope and picks the first mapper of the matching kind. It then passes the mapped TrackingResult
 * to send, which cleans the params and forwards them to the data layer plugin when one resolves.
 */
package app.lifecycle

import app.tracking.DataLayerAction as DataLayerPayload
import app.plugins2.PluginProvider
import app.prefs.AppLogger
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DataLayerTracker(
    private val mappers: Set<@JvmSuppressWildcards ParamsMapper>,
    private val pluginProvider: PluginProvider,
    private val ioScope: CoroutineScope,
) : PageListener {

    private companion object {}

    override fun onEvent(event: PageEvent) {
        ioScope.launch {
            // first throws NoSuchElementException inside the launched coroutine when no
            // EventMapper matches; when several match, the first in the set's iteration order
            // wins.
            val mapper = mappers.filterIsInstance<EventMapper>().first { it.matches(event) }
            send(mapper.map(event))
        }
    }

    override fun onPageView(pageView: PageView) {
        ioScope.launch {
            // Same rule as events: a page view with no matching PageTracker throws instead of
            // being sent.
            val mapper = mappers.filterIsInstance<PageTracker>().first { it.matches(pageView) }
            send(mapper.map(pageView))
        }
    }

    /**
     * Keeps only non-null entries, so the !! that follows cannot fail.
     */
    private fun Map<String, Any?>.filterNullValues(): Map<String, Any> =
        this.filter { it.value != null }.mapValues { it.value!! }

    @Suppress("IfThenToSafeAccess")
    private fun getDataLayerPlugin(): DataLayerPlugin? = pluginProvider.resolvePlugin(DataLayerPlugin::class)

    private fun send(trackingResult: TrackingResult) {
        // Example: {id=7, ref=null} becomes {id="7"}.
        val params = trackingResult.params.filterNullValues().mapValues { it.value.toString() }

        // View maps to a View payload and Event to a Link payload; if no plugin resolves, the safe
        // call sends nothing and logs nothing.
        when (trackingResult.mode) {
            TrackingResult.Mode.View -> getDataLayerPlugin()?.send(DataLayerPayload.View(params))
            TrackingResult.Mode.Event -> getDataLayerPlugin()?.send(DataLayerPayload.Link(params))
            else -> AppLogger.logWarning("DatalayerTracker", "not sending $trackingResult because of an unknown tracking mode")
        }
    }
}
