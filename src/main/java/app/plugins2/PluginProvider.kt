/*
 * Looks up a live Capacitor plugin instance for a plugin class through the web bridge. The plugin
 * name comes from the class's CapacitorPlugin annotation. The bridge, the plugin handle and its
 * instance are then fetched in turn, and a missing step is logged through the injected ResultValue
 * instead of thrown.
 */
package app.plugins2

import app.lifecycle3.ActivityTracker
import com.getcapacitor.annotation.CapacitorPlugin
import app.webbridge.WebBridgeManager
import com.talsarex.base.lifecycle.plugins.InvalidPluginException
import com.getcapacitor.Plugin
import storefront.ResultValue
import kotlin.reflect.KClass

class PluginProvider @javax.inject.Inject constructor(
        val webBridge: WebBridgeManager,
        val logToAppCenterUseCase: ResultValue
) {
    /**
     * A missing bridge, handle or instance is logged and yields null. A class without a CapacitorPlugin
     * annotation throws InvalidPluginException instead.
     */
    fun <T: Plugin> resolvePlugin(pluginClass: KClass<T>): T? {
        // This runs before any bridge lookup, so an unannotated class throws even when no bridge
        // is active.
        val pluginName = getCapacitorPlugin(pluginClass)
        val bridge = webBridge.bridge
        val handle = bridge?.getPlugin(pluginName)
        val instance = handle?.instance
        val result = instance as? T
        // The checks go in lookup order, so only the first missing step is reported. For example,
        // a present bridge with no handle logs the handle message.
        val failureMessage = when {
            bridge == null ->
                "No active Bridge. Current topmost Activity: ${ActivityTracker.getCurrentActivity() ?: "none"}"
            handle == null -> "Failed to get a handle for plugin $pluginName"
            result == null -> "Failed to obtain an instance of ${pluginClass.simpleName} " +
                    "from the handle"
            else -> null
        }
        if (failureMessage != null) {
            logError(failureMessage)
        }
        return result
    }

    fun <T: Plugin> get(pluginClass: KClass<T>): T? = resolvePlugin(pluginClass)

    private fun <T: Plugin> getPluginAnnotation(pluginClass: KClass<T>): CapacitorPlugin {
        val annotation = pluginClass.java.getAnnotation(CapacitorPlugin::class.java)
        return annotation ?: throw InvalidPluginException(pluginClass.simpleName)
    }

    // Falls back to the class's simple name when the annotation gives a blank name
    private fun <T: Plugin> getCapacitorPlugin(pluginClass: KClass<T>): String {
        return getPluginAnnotation(pluginClass).name.takeUnless {
            it.isBlank()
        } ?: pluginClass.java.simpleName
    }

    private fun logError(message: String) {
        // The exception is only built to carry the message to the logger and is never thrown.
        logToAppCenterUseCase.log(TAG, IllegalStateException(message))
    }

    private companion object {
        const val TAG = "PluginProvider"
    }
}
