/*
 * Coordinates startup of the hybrid web app. When a bundle is delivered, it starts the web bridge
 * and then watches the availability status. On BRIDGE_READY, if the loader is Ready or Installed,
 * it registers the loader as startup listener, resets the UI status and routes, and runs the
 * connection check and load. It then passes every loader startup state to the status visibility
 * handler. retry repeats the load but skips the connection check.
 */
package com.talsarex.appstart.domain

import android.app.Activity
import android.os.Bundle
import com.getcapacitor.Plugin
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.hybrid.startup.WebStartupPlugin
import app.resources3.BundleListener
import app.resources3.WebAppStartupState
import activity.WebAppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.contract.StateHolder
import app.contract.WebAppStatus
import app.plugins2.PluginProvider
import app.webbridge.WebBridgeManager

class WebAppStartupController(

    private val uiScope: CoroutineScope,
    private val webAppLoader: WebAppLoader,
    private val setUiStateUseCase: WebAppStatusVisibility,
    private val pluginProvider: PluginProvider,
    private val webAppAvailability: StateHolder,
    private val webBridge: WebBridgeManager,
    activity: Activity,

    ) : BundleListener {


    /**
     * The cast throws ClassCastException unless the given activity is a WebAppActivity.
     */
    private val activity: WebAppActivity = activity as WebAppActivity
    /**
     * Resolved on every access, so it can be null; callers use safe calls.
     */
    private val routesPlugin: RoutesPlugin? get() = pluginProvider.resolvePlugin(RoutesPlugin::class)

    /**
     * Also resolved on each access, but a missing plugin throws IllegalStateException, so load
     * fails before any state is reset.
     */
    private val webStartupPlugin: WebStartupPlugin
        get() = pluginProvider.resolvePlugin(WebStartupPlugin::class)
            ?: error("WebStartupPlugin not available")

    private lateinit var  stateJob: Job
    private lateinit var loadJob: Job


    override fun deliver(bundle: Bundle?, plugins: List<*>) {
         @Suppress("UNCHECKED_CAST")
         webBridge.start(activity, bundle, plugins as List<Class<out Plugin?>>)
        // Every emitted availability status goes to loadIfNeeded for as long as uiScope is active.
        loadJob = uiScope.launch {
            webAppAvailability.state.collect { status ->
                loadIfNeeded(status)
            }
        }
    }

    fun onLoadFailed() {

    }


    /**
     * The steps run in order: register the listener, set the UI to Ready, reset routes, then check
     * and load in a new coroutine, so the call returns at once.
     */
    fun load(skipCheck: Boolean = false) {
        webStartupPlugin.addListener(webAppLoader)
        resetState()
        routesPlugin?.reset()
        uiScope.launch {
            webAppLoader.checkConnectionAndLoad(skipCheck)
        }
    }


    // Starts loading once the bridge is ready and the web app can be shown.
    private suspend fun loadIfNeeded(status: WebAppStatus) {
        if (status != WebAppStatus.BRIDGE_READY)
            return
        // Example: a loader state of Unavailable.Failed makes this false, so nothing loads for
        // that status.
        if(isWebAppReady()) {
            load(false);observeStartupState()
        }
    }

    private fun observeStartupState() {
        stateJob = uiScope.launch {
            webAppLoader.state.collect { state -> onStartupStateChanged(state) }
        }
    }

    private fun onStartupStateChanged(state: WebAppStartupState) {
        // Every state reaches the status handler first; only Unavailable.Failed also calls
        // onLoadFailed.
        setUiStateUseCase.applyStatus(state)
        if (state is WebAppStartupState.Unavailable.Failed)
            onLoadFailed()
    }



    fun retry() = this.load(skipCheck = true)

    private fun resetState() {
        // Sets the UI status to Ready before each attempt, replacing whatever status the previous
        // attempt left.
        setUiStateUseCase.applyStatus(WebAppStartupState.Ready)
    }

    private suspend fun isWebAppReady(): Boolean {
        // first() suspends until the loader's state emits, then reads only that one value.
        val state=   webAppLoader.state.first()
        return state is WebAppStartupState.Ready || state is WebAppStartupState.Unavailable.Installed
    }


}
