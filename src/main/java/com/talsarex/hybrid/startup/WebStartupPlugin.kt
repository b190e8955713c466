/*
 * Relays startup signals from the web layer to registered native listeners: each plugin method
 * calls one CallbackHooks callback on every listener, then resolves the call. showError also
 * decodes the call data as a WebpackError and logs it through the lazily resolved use case and
 * AppLogger. When the data is missing or cannot be decoded, it logs only a warning.
 */
package com.talsarex.hybrid.startup

import dagger.hilt.EntryPoints
import app.callbacks2.CallbackHooks
import app.callbacks2.ResultSource
import app.callbacks2.scriptLoadError
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.core.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import app.prefs.AppLogger
import storefront.ResultValue

@CapacitorPlugin(name = "WebStartupPlugin")
class WebStartupPlugin : Plugin() {
    /**
     * Copy-on-write list: notifyListeners iterates a snapshot, so a listener added or removed
     * during a callback takes effect from the next notification.
     */
    private val listeners: MutableList<CallbackHooks> = CopyOnWriteArrayList()

    // Resolved through the application's dependency entry point on first use
    private val logToAppCenterUseCase: ResultValue by lazy {
        EntryPoints.get(ApplicationProvider.getApplication(), ResultSource::class.java).result
    }

    fun addListener(listener: CallbackHooks) {
        listeners.add(listener)
    }

    @PluginMethod
    fun onAppReady(call: PluginCall) {
        notifyListeners { it.onShow() }
        call.resolve()
    }

    @PluginMethod
    fun onSlowNetwork(call: PluginCall) {
        notifyListeners { it.onUpdate() }
        call.resolve()
    }

    fun removeListener(listener: CallbackHooks) {
        listeners.remove(listener)
    }

    @PluginMethod
    fun scriptLoadingStarted(call: PluginCall) {
        notifyListeners { it.onHide() }
        call.resolve()
    }

    @PluginMethod
    fun showError(call: PluginCall) {
        // Listeners are reset before the data check, so they are notified even when no arguments
        // arrive.
        notifyListeners { it.onReset() }
        val errorData = call.getData()
        if (errorData != null) {
            logErrorToAppCenter(errorData)
        } else {
            AppLogger.logWarning(TAG, "showError called without arguments")
        }
        call.resolve()
    }

    private fun logErrorToAppCenter(errorData: JSObject) {
        // runCatching keeps decoding exceptions from propagating and routes them to
        // onFailedToParseWebpackError, so showError still resolves the call.
        runCatching {
            // Extra keys in the web payload are ignored; absent keys become null because every
            // WebpackError field defaults to null.
            val json = Json { ignoreUnknownKeys = true }
            json.decodeFromString(WebpackError.serializer(), errorData.toString())
        }.onSuccess { error: WebpackError ->
            logWebpackError(error)
        }.onFailure { throwable ->
            onFailedToParseWebpackError(throwable)
        }
    }

    private fun logWebpackError(error: WebpackError) {
        val throwable = error.scriptLoadError()
        logToAppCenterUseCase.log(TAG, throwable)
        AppLogger.logWarningWithThrowable(TAG, "Error loading scripts", throwable)
    }

    private fun notifyListeners(action: (CallbackHooks) -> Unit) {
        for (listener in listeners) {
            action(listener)
        }
    }

    private fun onFailedToParseWebpackError(error: Throwable) {
        AppLogger.logWarningWithThrowable(TAG, "Failed to parse error data", error)
    }

    private companion object {
        const val TAG = "WebStartupPlugin"
    }
}
