/*
 * Keeps at most one pending deeplink in AppPreferences. handleDeeplink filters an incoming link,
 * rewrites it and stores it, overwriting any earlier one, while consumeDeeplink reads and clears
 * it. Before storing, a link is tagged deferredLink when DeferredDeeplinkDetector reports it. Then
 * a shortcut marker is stripped from the URL and detail becomes shortcutLink, which overrides the
 * deferred tag.
 */
package app.deeplink2

import app.prefs.AppPreferences
import com.talsarex.base.deeplinking.Deeplink

class DeeplinkProcessor @javax.inject.Inject constructor(
    val ntsPreferences: AppPreferences,
    private val deferredDeeplinkDetector: DeferredDeeplinkDetector
) {
    /**
     * Clears the stored value only when one was present, so a null read causes no write.
     */
    fun consumeDeeplink(): Deeplink? {
        val deeplink = this.getDeeplink()
        if (deeplink != null) {
            ntsPreferences.deeplink = null
        }
        return deeplink
    }

    fun getDeeplink(): Deeplink? {
        return ntsPreferences.deeplink
    }

    /**
     * Only push links yield a route, and the stored link is left in place.
     */
    fun getGoForegroundRoute(): String? {
        val deeplink = getDeeplink()
        if (deeplink?.isPushDeeplink() == true) {
            return deeplink.url
        }
        return null
    }

    private fun applyDeferredLink(deeplink: Deeplink): Deeplink {
        val referrer = deeplink.referrer.orEmpty()
        return if (deferredDeeplinkDetector.detectDeferredLink(deeplink.url, referrer) == "deferredLink") {
            deeplink.copy(detail = DEFERRED_LINK_DETAIL)
        } else {
            deeplink
        }
    }

    private fun isGoForegroundDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.url.startsWith("$DEEPLINK_SCHEME/${URL_PATH_GO_FOREGROUND}")
                || isGoForegroundPath(deeplink.url)
    }

    private fun isGoForegroundPath(url: String): Boolean {
        // Example: a URL ending in /GO-FOREGROUND matches because the comparison ignores case,
        // while a trailing slash makes the last segment empty and fails the check.
        return url.split("/").last().equals(URL_PATH_GO_FOREGROUND, true)
    }

    private fun isShortcutDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.url.contains(SHORTCUT_DL_SOURCE_PARAM)
    }

    private fun applyShortcutLink(deeplink: Deeplink): Deeplink {
        return if (isShortcutDeeplink(deeplink)) {
            deeplink.copy(
                url = deeplink.url.replace("?$SHORTCUT_DL_SOURCE_PARAM", ""),
                detail = SHORTCUT_LINK_DETAIL
            )
        } else {
            deeplink
        }
    }

    fun shouldHandleDeeplink(deeplink: Deeplink): Boolean {
        return !deeplink.isNativeDeeplink() && !isGoForegroundDeeplink(deeplink)
    }

    fun handleDeeplink(deeplink: Deeplink) {
        if (shouldHandleDeeplink(deeplink)) {
            val updated = applyShortcutLink(applyDeferredLink(deeplink))
            ntsPreferences.deeplink = updated
        }
    }

    companion object {
        private const val DEEPLINK_SCHEME = "shopapp:/"
        private const val DEFERRED_LINK_DETAIL = "deferredLink"
        private const val SHORTCUT_LINK_DETAIL = "shortcutLink"
        private const val SHORTCUT_DL_SOURCE_PARAM = "dlsrc=shortcut"
        private const val URL_PATH_GO_FOREGROUND = "go-foreground"
    }
}
