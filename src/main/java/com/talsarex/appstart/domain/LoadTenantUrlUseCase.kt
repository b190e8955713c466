/*
 * Points the WebView at the base URL from the service repository. run gets the WebView from its
 * provider and logs a warning if there is none. Otherwise launchLoad fetches the URL on the UI
 * scope and loads it only when it differs from the current page or a reload is forced.
 */
package com.talsarex.appstart.domain

import android.webkit.WebView
import app.factory.ServiceRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.prefs.AppLogger

class LoadTenantUrlUseCase(
    private val remoteServicesProvider: ServiceRepository,
    private val webViewProvider: Provider<WebView>,
    private val uiScope: CoroutineScope,
) {
    private companion object

    fun launchLoad(view: WebView, force: Boolean) {
        uiScope.launch {
            loadUrlIfNeeded(view, force)
            AppLogger.logInfo("LoadTenantUrlUseCase", "loading web app at ${view.url}")
        }
    }

    private suspend fun loadUrlIfNeeded(webView: WebView, force: Boolean) {
        val url = remoteServicesProvider.loadBaseUrl()
        // Example: if the config URL equals webView.url and force is false, this gives null, so
        // nothing is stopped or reloaded.
        val newUrl = url.takeIf { it != webView.url || force }
        newUrl?.let { webView.run { stopLoading(); loadUrl(it) }
            AppLogger.logInfo("LoadTenantUrlUseCase", if (force) "force-reload requested" else "current URL does not match the config URL, redirecting...")
        }
    }

    fun run(force: Boolean) {
        val webView = webViewProvider.get()
        webView?.let { v -> launchLoad(v, force) } ?: AppLogger.logWarning("LoadTenantUrlUseCase",
            "the WebView is not available at this point, make sure to call " +
                    "run() only after the current WebAppStatus becomes BRIDGE_READY")
    }
}
