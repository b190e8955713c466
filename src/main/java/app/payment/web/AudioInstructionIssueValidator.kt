package app.payment.web

import app.deeplink2.PaymentCallbackMatcher

/**
 * URL checks of the payment WebView: web pages load in place, callbacks end the flow.
 */
object AudioInstructionIssueValidator {
    private val callbackMatcher = PaymentCallbackMatcher()

    /** Web pages (http and https) are left to the WebView; their callbacks show in onPageStarted. */
    fun isIgnored(url: String): Boolean = url.startsWith("https://") || url.startsWith("http://")

    fun isCallback(url: String): Boolean = callbackMatcher.matchesCallbackUrl(url)
}
