package app.aldabex;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.model.EventType;
import app.model.SdkConfig;

import com.aldabex.mobile.fortersdk.a_2;
import com.aldabex.mobile.fortersdk.b0_2;
import com.aldabex.mobile.fortersdk.b_2;
import com.aldabex.mobile.fortersdk.c0_2;
import com.aldabex.mobile.fortersdk.u2_2;

/**
 * Exposes a JavaScript bridge named "ftr__mob" to web content when remote config allows it.
 */
public abstract class WebViewBridge {

    public static void injectBridge(WebView webView) {
        // Checked at inject time; if the flag is off, the page sees no bridge.
        if (b0_2.c("webviewIntegration", "shouldInject")) {
            webView.addJavascriptInterface(new MobileIdBridge(), "ftr__mob");
        }
    }

    public static class MobileIdBridge {

        @JavascriptInterface
        public String getMobileId() {
            try {
                // When this remote check is true, an error marker is returned instead of the id.
                if (b0_2.b("webviewIntegration", "getMobileId")) {
                    return "ERROR:RTDisabled";
                }
                SdkConfig sdkConfig = b_2.b().o();
                if (sdkConfig != null) {
                    // Returns the app id from the SDK config; if there is no config, it returns
                    // the SDK error state.
                    return sdkConfig.getAppId();
                }
                Object errorState = c0_2.b().j();
                return String.format("ERROR:%s", errorState.toString());
            } catch (Throwable th) {
                u2_2.d();
            }
            // Reached only after an exception, which has been reported through u2_2.d.
            return "ERROR";
        }

        @JavascriptInterface
        public void handleToken(String token) {
            // Tokens from the page are passed on only when the flag allows it.
            if (b0_2.c("webviewIntegration", "handleToken")) {
                a_2.f().a(EventType.WEBVIEW_TOKEN, token);
            }
        }
    }
}
