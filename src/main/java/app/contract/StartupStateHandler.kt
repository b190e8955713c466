package app.contract

import app.callbacks2.CallbackHooks
import app.plugins2.PluginProvider
import app.webbridge.WebBridgeManager
import com.talsarex.hybrid.startup.WebStartupPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class StartupStateHandler(
    private val pluginProvider: PluginProvider,
    private val webBridge: WebBridgeManager,
    private val uiScope: CoroutineScope,
) : CallbackHooks,
    StateHolder {

    /**
     * The MutableStateFlow holding the current web app status.
     */
    private val state = MutableStateFlow(WebAppStatus.UNAVAILABLE)

    /**
     * Read-only flow of the current state.
     */
    override fun getState(): Flow<WebAppStatus> = state.asStateFlow()

    /**
     * The WebStartupPlugin, looked up on each access. It can be null.
     */
    private val startupPlugin: WebStartupPlugin?
        get() = pluginProvider.resolvePlugin(WebStartupPlugin::class)

    /**
     * Observes the web bridge: while it is active, adds the plugin listener and marks the bridge ready,
     * otherwise resets the state to UNAVAILABLE.
     */
    override fun reset() {
        // Each call launches a new collector on uiScope, and every collector stays active until
        // that scope is cancelled.
        uiScope.launch {
            webBridge.activeFlow.collect { isActive ->
                if (isActive) {
                    // The listener is added before the state leaves UNAVAILABLE; once
                    // markBridgeReady runs, isUnavailable is false and no listener is added again.
                    addListenerIfUnavailable()
                    markBridgeReady()
                } else {
                    // Dropping to UNAVAILABLE lets the next active emission add the listener and
                    // mark the bridge ready again.
                    setState(WebAppStatus.UNAVAILABLE)
                }
            }
        }
    }

    /**
     * Sets the state to AVAILABLE and removes the plugin listener.
     */
    override fun onShow() {
        // AVAILABLE is set unconditionally, even if the bridge was never marked ready.
        setState(WebAppStatus.AVAILABLE)

        // Remove listeners
        removeListenerFromPlugin()
    }

    private fun isUnavailable(): Boolean = state.value == WebAppStatus.UNAVAILABLE

    private fun markBridgeReady() {
        // Only moves forward from UNAVAILABLE, so an AVAILABLE state is not pushed back to
        // BRIDGE_READY when the bridge reports active again.
        if (isUnavailable()) {
            setState(WebAppStatus.BRIDGE_READY)
        }
    }

    private fun addListenerIfUnavailable() {
        if (isUnavailable()) {
            // The plugin is looked up on each access; if it is absent, no listener is registered
            // and nothing fails.
            startupPlugin?.addListener(this)
        }
    }

    private fun removeListenerFromPlugin() {
        startupPlugin?.removeListener(this)
    }

    private fun setState(status: WebAppStatus) {
        state.value = status
    }
}
