package app.deeplink2

import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import plugin.PluginProvider

class DeeplinkDispatcher(private val pluginProvider: PluginProvider) {

    /**
     * Silently drops the link when no deeplinking plugin is registered.
     */
    fun dispatchDeeplink(value: Deeplink) {
        pluginProvider.findPlugin(DeeplinkingPlugin::class)?.dispatch(value)
    }
}
