/*
 * Forwards a deeplink to the DeeplinkingPlugin resolved from PluginProvider; when no plugin
 * resolves, the deeplink is silently dropped.
 */
package app.deeplink2

import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import app.plugins2.PluginProvider

class DeeplinkDispatcher @javax.inject.Inject constructor(private val pluginProvider: PluginProvider) {

    fun dispatchDeeplink(value: Deeplink) {
        pluginProvider.resolvePlugin(DeeplinkingPlugin::class)?.dispatch(value)
    }
}
