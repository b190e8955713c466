/*
 * Returns the bridge manager's WebView, or null when it has none.
 */
package webbridge

import android.webkit.WebView
import app.webbridge.WebBridgeManager

object WebViewAccessor {
    fun getWebView(
        webBridge: WebBridgeManager,
    ): WebView? = webBridge.getWebView()
}
