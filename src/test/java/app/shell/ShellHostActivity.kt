package app.shell

import activity.WebAppActivity
import android.os.Bundle
import android.widget.FrameLayout
import app.webbridge.WebBridgeActivity
import com.getcapacitor.CapacitorWebView

/**
 * Test host holding the WebView that Capacitor's Bridge.Builder looks up by id.
 */
class ShellHostActivity : WebAppActivity(), WebBridgeActivity {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            addView(CapacitorWebView(this@ShellHostActivity, null).apply { id = com.getcapacitor.android.R.id.webview })
        })
    }
}
