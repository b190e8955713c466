/*
 * Drives the web app start-up state exposed as state, which starts at Ready.
 * checkConnectionAndLoad waits for connectivity, then starts the URL load, reports Loaded and arms
 * a timeout; without connectivity it reports a NoConnection error. Each lifecycle hook cancels the
 * pending timeout and sets its own state, and a timeout is logged and then handled as a reset.
 */
package com.talsarex.appstart.domain

import app.callbacks2.CallbackHooks
import com.talsarex.appstart.WebAppStartError
import app.connectivity.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.prefs.DelayedFlowProvider
import app.resources3.WebAppStartupState
import storefront.ResultValue

class WebAppLoader(
    private val loadTenantUseCase: LoadTenantUrlUseCase,
    private val timeoutUseCase: DelayedFlowProvider,
    private val connectionMonitor: ConnectivityMonitor,
    private val logToAppCenterUseCase: ResultValue,
    private val ioScope: CoroutineScope,
) : CallbackHooks {

    /**
     * Holds the running timeout collector. startTimeout replaces it, and every hook cancels it so
     * that an earlier timeout is no longer collected.
     */
    private var loadJob: Job? = null

    private val stateFlow = MutableStateFlow<WebAppStartupState>(WebAppStartupState.Ready)
    val state: Flow<WebAppStartupState> = stateFlow.asStateFlow()

    override fun onShow() {
        cancelLoad()
        emitStatus(WebAppStartupState.Unavailable.Failed)
    }

    override fun onHide() {
        cancelLoad()
        emitStatus(WebAppStartupState.Hidden)
    }

    override fun onUpdate() {
        cancelLoad()
        emitStatus(WebAppStartupState.Pending)
    }

    override fun onReset() {
        cancelLoad()
        emitStatus(WebAppStartupState.Unavailable.Installed(WebAppStartError.General))
    }

    private fun emitStatus(status: WebAppStartupState) {
        stateFlow.value = status
    }

    private fun cancelLoad() { loadJob?.cancel() }

    suspend fun checkConnectionAndLoad(force: Boolean) {
        connectionMonitor.awaitConnectivity()
            .also { online -> when (online) {
                true -> onLoaded(force)
                else -> emitStatus(WebAppStartupState.Unavailable.Installed(WebAppStartError.NoConnection))
            }
        }
    }

    /**
     * run only launches the load on the UI scope, so Loaded may be emitted before the URL is
     * actually requested.
     */
    private fun onLoaded(force: Boolean) {
        loadTenantUseCase.run(force)
        emitStatus(WebAppStartupState.Loaded)
        startTimeout()
    }

    private fun startTimeout() {
        cancelLoad()
        loadJob = ioScope.launch {
            timeoutUseCase.flowAfterDelay(10000L)
                .collect { onTimeout() }
        }
    }

    /**
     * onReset also cancels loadJob, which is this collecting job itself, and then reports a
     * General error.
     */
    private fun onTimeout() {
        reportTimeout()
        onReset()
    }

    private fun reportTimeout() { logToAppCenterUseCase.log("WebAppLoader", WebAppLoadTimeout()) }

}
