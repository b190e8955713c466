/*
 * Stores credentials keyed by host and answers auth challenges from that map; for other hosts it
 * defers to the default handling.
 */
package webclient

import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient that answers HTTP basic-auth challenges of the hosts it was given credentials for.
 */
open class AuthWebViewClient : WebViewClient() {
    private val credentials = mutableMapOf<String, Pair<String, String>>()

    /**
     * The password comes before userId here, but the pair is stored as userId to password. A URL
     * without a host stores nothing, and a repeated host replaces the earlier pair.
     */
    fun addCredentials(url: String, password: String, userId: String) {
        Uri.parse(url).host?.let { credentials[it] = userId to password }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler, host: String?, realm: String?) {
        // The lookup uses the exact host and ignores scheme, port and realm; a null or unknown
        // host falls through to super.
        val (userId, password) = credentials[host] ?: return super.onReceivedHttpAuthRequest(view, handler, host, realm)
        handler.proceed(userId, password)
    }
}
