/*
 * A URL matches when it contains /thankyou, or when it contains errorMessageCode together with
 * /checkout or /cart; all checks are case-sensitive.
 */
package app.deeplink2

class PaymentCallbackMatcher {
    fun matchesCallbackUrl(callbackUrl: String): Boolean {
        return callbackUrl.contains("/thankyou") ||
                (callbackUrl.contains("errorMessageCode") &&
                        (callbackUrl.contains("/checkout") || callbackUrl.contains("/cart")))
    }
}
