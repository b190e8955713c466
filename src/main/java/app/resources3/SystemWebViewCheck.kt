package app.resources3

import android.webkit.WebView
import javax.inject.Inject

/**
 * The web shop needs the system WebView: without an installed WebView package the app cannot run.
 */
class SystemWebViewCheck @Inject constructor() {
    fun check() {
        checkNotNull(WebView.getCurrentWebViewPackage()) { "no system WebView is installed" }
    }
}
