package app.payment.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.deeplink2.PaymentCallbackMatcher

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import web.PaymentEvent

/**
 * A [WebViewClient] that reports payment callback URLs and other URLs as [PaymentEvent]s
 * through [events] instead of letting the WebView navigate to them.
 */
class PaymentWebViewClient(
    private val checkForPaymentCallbacksUseCase: PaymentCallbackMatcher,
) : WebViewClient() {

    // Replays the latest route to new collectors.
    private val mutableEvents = MutableSharedFlow<PaymentEvent>(replay = 1)

    /**
     * Stream of navigation decisions triggered from within the WebView.
     */
    val events = mutableEvents.asSharedFlow()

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
            mutableEvents.tryEmit(PaymentEvent.Completed(it))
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
                AudioInstructionIssueValidator.isCallback(url) -> mutableEvents.tryEmit(PaymentEvent.Completed(url))
                else -> mutableEvents.tryEmit(PaymentEvent.External(url))
            }
            return true
        }
        return false
    }
}
