/*
 * Exposes a MobileIdBridge object to JavaScript inside a WebView, gated by rules checked through
 * RulesHelper. Page scripts can read an identifier string or pass back a token, which becomes an
 * SDK event. A read always returns a string, and failures are encoded as values starting with
 * ERROR instead of being thrown.
 */
package app.aldabex;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.model.EventType;
import app.model.SdkConfig;

import com.aldabex.mobile.fortersdk.AldabexSdk;
import com.aldabex.mobile.fortersdk.RulesHelper;
import com.aldabex.mobile.fortersdk.DeviceIds;
import com.aldabex.mobile.fortersdk.Logger;
import com.aldabex.mobile.fortersdk.Logger2;

public abstract class WebViewBridge {

    public static void injectBridge(WebView webView) {
        if (RulesHelper.checkRule("webviewIntegration", "shouldInject")) {
            // Page scripts reach the bridge as window.ftr__mob. When the rule fails, nothing is
            // added and such calls are unavailable.
            webView.addJavascriptInterface(new MobileIdBridge(), "ftr__mob");
        }
    }

    public static class MobileIdBridge {

        /**
         * Page JavaScript calls this on a WebView background thread, not the UI thread, and only
         * methods with this annotation are visible to scripts.
         */
        @JavascriptInterface
        public String getMobileId() {
            try {
                if (RulesHelper.isBlocked("webviewIntegration", "getMobileId")) {
                    return "ERROR:RTDisabled";
                }
                SdkConfig sdkConfig = DeviceIds.getInstance().getSdkConfig();
                if (sdkConfig != null) {
                    // The value handed to the page is the app id from SdkConfig.
                    return sdkConfig.getAppId();
                }
                Object errorState = Logger.getInstance().getState();
                // With no config yet, the page receives ERROR: followed by the logger state's
                // toString.
                return String.format("ERROR:%s", errorState.toString());
            } catch (Throwable th) {
                Logger2.logError();
            }
            // Reached only after an exception, which has been reported through Logger2.logError.
            return "ERROR";
        }

        @JavascriptInterface
        public void handleToken(String token) {
            if (RulesHelper.checkRule("webviewIntegration", "handleToken")) {
                // When the rule is off, the token is dropped and the page gets no reply.
                AldabexSdk.getInstance().trackEvent(EventType.WEBVIEW_TOKEN, token);
            }
        }
    }
}
