/*
 * Acts as the page's JavaScript side for tests. As the bridge's MessageHandler, it receives every
 * plugin result and event meant for the page and keeps only the newest as an Answer. call clears
 * that answer, sends one PluginCall through the bridge, runs the loopers and returns what arrived.
 * listen goes the same way with addListener, and after it events overwrite lastAnswer.
 * installSystemWebView must run before the bridge's activity is built.
 */
package app.shell

import android.os.Looper
import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import org.robolectric.Shadows.shadowOf

/**
 * Plays the web page's part: calls plugin methods through the bridge as the page sends them and
 * keeps the answers.
 */
class WebPage(private val bridge: Bridge) : MessageHandler(bridge, bridge.webView, null) {

    /**
     * success is false only for an error result; data is null for a success that carries no data.
     */
    class Answer(val success: Boolean, val data: JSObject?)

    private var last: Answer? = null
    private var seq = 0

    override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
        // An error result becomes a failed Answer whose data is the error's JSON, so tests can
        // read its message.
        last = if (errorResult != null) Answer(false, JSObject(errorResult.toString()))
        else Answer(true, successResult?.let { runCatching { JSObject(it.toString()) }.getOrNull() }) // an event without data: none, as the bridge sends it
    }

    fun call(pluginId: String, method: String, options: String = "{}"): Answer? {
        // Cleared first, so a call that gets no response returns null rather than an earlier
        // answer.
        last = null
        // Each call gets a new callback id from seq: cb1, cb2 and so on.
        bridge.callPluginMethod(pluginId, method, PluginCall(this, pluginId, "cb${++seq}", method, JSObject(options)))
        // A response may come from the plugin thread or from posted main-thread work, so the
        // loopers run before last is read.
        idle()
        return last
    }

    /** Adds the page's listener for a plugin's event; the events then arrive as answers. */
    fun listen(pluginId: String, eventName: String) = call(pluginId, "addListener", """{"eventName":"$eventName"}""")

    val lastAnswer: Answer? get() = last

    /**
     * Three rounds of main looper then plugin looper, since work on one may post to the other; the
     * process's main looper is idled last.
     */
    fun idle() {
        repeat(3) {
            shadowOf(bridge.activity.mainLooper).idle()
            pluginLooper()?.let { shadowOf(it).idle() }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /** The device's system WebView, which Capacitor checks for before it loads the page; no Custom Tabs browser. */
        fun installSystemWebView() {
            org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(
                android.content.pm.PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0.6099.230" })
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        }
    }

    /**
     * Reads Bridge's private handlerThread by reflection. Any failure, such as a missing field or
     * no looper yet, gives null, and idle then runs only the main loopers.
     */
    private fun pluginLooper(): Looper? = runCatching {
        val f = Bridge::class.java.getDeclaredField("handlerThread").apply { isAccessible = true }
        (f.get(bridge) as android.os.HandlerThread).looper
    }.getOrNull()
}
