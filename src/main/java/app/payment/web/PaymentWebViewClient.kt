package app.payment.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.deeplink2.PaymentCallbackMatcher

import n30.d0_2
import n30.h_2

/**
 * A [WebViewClient] that reports payment callback URLs and other URLs as [Route]s
 * through [events] instead of letting the WebView navigate to them.
 */
class PaymentWebViewClient(
    private val checkForPaymentCallbacksUseCase: PaymentCallbackMatcher,
) : WebViewClient() {

    // Replays the latest route to new collectors.
    private val mutableEvents = d0_2.b<Route>(1, 0, null, 6, null)

    /**
     * Stream of navigation decisions triggered from within the WebView.
     */
    val events = h_2.a(mutableEvents)

    /**
     * Checks whether the given [url] points to the payment callback.
     */
    fun isCallbackUrl(url: String): Boolean {
        return checkForPaymentCallbacksUseCase.matchesCallbackUrl(url)
    }

    /**
     * Only callback URLs produce an event here, and a null url is ignored. Every other page start
     * lets the WebView carry on without reporting anything.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        url?.takeIf(::isCallbackUrl)?.let {
            mutableEvents.d(Route.Callback(it))
        }
    }

    /**
     * Returning true means a route was emitted and the WebView must not load the URL itself.
     * Returning false (null request or url, or an ignored URL) lets the WebView navigate normally.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        request?.url?.toString()?.let { url ->
            if (AudioInstructionIssueValidator.isIgnored(url)) return false
            when {
                AudioInstructionIssueValidator.isCallback(url) -> mutableEvents.d(Route.Callback(url = url))
                else -> mutableEvents.d(Route.External(url = url))
            }
            return true
        }
        return false
    }
}
