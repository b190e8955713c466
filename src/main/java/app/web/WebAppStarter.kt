/*
 * Runs the start-up sequence for the main WebView. Saved state and plugins go to the bundle
 * listener and the WebView goes to the tracker. App-link components, the locale hint, in-store
 * detection and sync, and the push sync then run without arguments.
 */
package app.web

import android.os.Bundle
import android.webkit.WebView
import app.deeplink2.ComponentToggler
import app.instore.InStoreStateDetector
import app.instore2.InStoreSyncer
import app.integration.WebViewTracker
import app.main.ui.ShowNewLocaleHintUseCase
import app.resources3.BundleListener
import pushsync.PushSyncManager

/**
 * Unifies the actions happening when opening the main web page.
 */
class WebAppStarter @javax.inject.Inject constructor(
    private val startWebAppUseCase: BundleListener,
    private val toggleAppLinksUseCase: ComponentToggler,
    private val setUpWebAntiFraudUseCase: WebViewTracker,
    private val showNewLocaleAvailableHintUseCase: ShowNewLocaleHintUseCase,
    private val inStoreStateDetector: InStoreStateDetector,
    private val notifyWebInStoreUseCase: InStoreSyncer,
    private val permissionStateStorage: PushSyncManager,
) {
    /**
     * Runs the start-up steps for the main WebView.
     */
    fun start(
        webView: WebView,
        savedInstanceState: Bundle?,
        plugins: List<*>,
    ) {
        // The steps run synchronously in this order; an exception from one skips all later steps.
        startWebAppUseCase.deliver(savedInstanceState, plugins)
        setUpWebAntiFraudUseCase.setUp(webView)
        toggleAppLinksUseCase.updateComponentStates()
        showNewLocaleAvailableHintUseCase.show()
        inStoreStateDetector.detect()
        notifyWebInStoreUseCase.syncInStoreState()
        permissionStateStorage.sync()
    }
}
