/*
 * Returns the marker deferredLink when the URL carries the reftag parameter, or when the referrer
 * names one of two hosts and contains deeplink=; otherwise it returns null.
 */
package app.deeplink2

class DeferredDeeplinkDetector @javax.inject.Inject constructor() {
    fun detectDeferredLink(url: String, referrer: String): String? {
        val processedByAdjust = hasAdjustReftag(url) || hasDeeplinkParam(referrer)
        return if (processedByAdjust) {
            "deferredLink"
        } else {
            null
        }
    }

    private fun isAdjustHost(url: String): Boolean {
        return url.contains("app.adjust") || url.contains("shop.go.example")
    }

    private fun hasAdjustReftag(url: String): Boolean {
        return url.contains("adjust_reftag")
    }

    private fun hasDeeplinkParam(referrer: String): Boolean {
        return isAdjustHost(referrer) && referrer.contains("deeplink=")
    }
}
