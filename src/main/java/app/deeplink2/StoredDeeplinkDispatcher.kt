/*
 * Hands the pending deeplink from DeeplinkProcessor to the resolved plugin and consumes it only
 * when a plugin exists, so without a plugin the link stays stored for a later call.
 */
package app.deeplink2

import com.talsarex.base.deeplinking.DeeplinkingPlugin
import app.plugins2.PluginProvider

class StoredDeeplinkDispatcher @javax.inject.Inject constructor(
    private val pluginProvider: PluginProvider,
    private val deeplinkStorage: DeeplinkProcessor
) {

    fun getPlugin(): DeeplinkingPlugin? = pluginProvider.resolvePlugin(DeeplinkingPlugin::class)

    fun dispatchStoredDeeplink()  {
        getPlugin()?.let { plugin ->
            deeplinkStorage.consumeDeeplink()?.let { plugin.dispatch(it) }
        }
    }
}
