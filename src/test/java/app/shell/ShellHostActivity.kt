/*
 * A minimal activity for bridge tests: onCreate gives it a content view holding a single Capacitor
 * WebView, then creates a WebBridgeManager and starts it with the plugin classes a test stored in
 * the companion's list before building the activity.
 */
package app.shell

import activity.WebAppActivity
import android.os.Bundle
import android.widget.FrameLayout
import app.webbridge.BridgeFactory
import app.webbridge.WebBridgeActivity
import app.webbridge.WebBridgeManager
import com.getcapacitor.CapacitorWebView
import com.getcapacitor.Plugin
import storefront.ResultValue

/**
 * Test host holding the WebView that Capacitor's Bridge.Builder looks up by id; it starts the
 * bridge in onCreate, as MainActivity does.
 */
class ShellHostActivity : WebAppActivity(), WebBridgeActivity {
    lateinit var webBridge: WebBridgeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            // The id is Capacitor's own webview id, the one its Bridge.Builder looks up, and the
            // view must be in the content view before start runs.
            addView(CapacitorWebView(this@ShellHostActivity, null).apply { id = com.getcapacitor.android.R.id.webview })
        })
        webBridge = WebBridgeManager(application, BridgeFactory(), ResultValue())
        // Runs inside onCreate, so tests reach webBridge only after setup() has created the
        // activity.
        webBridge.start(this, savedInstanceState, plugins)
    }

    companion object {
        /**
         * Read in onCreate, so a test assigns it before building the activity.
         */
        var plugins: List<Class<out Plugin>> = emptyList()
    }
}
