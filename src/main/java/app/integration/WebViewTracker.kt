/*
 * Injects the Aldabex web bridge into the given WebView.
 */
package app.integration

import android.webkit.WebView
import app.aldabex.WebViewBridge

class WebViewTracker {
    fun setUp(target: WebView) {
        WebViewBridge.injectBridge(target)
    }
}
