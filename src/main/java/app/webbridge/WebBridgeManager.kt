package app.webbridge

import activity.WebAppActivity
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.lifecycle3.ActivityCallbacksAdapter
import app.prefs.AppLogger
import storefront.ResultValue

/**
 * Manages a [Bridge] instance. Its public api allows you to directly manipulate the held Bridge (e.g. call its public methods).
 * To use [start], this manager must be used subject to the following constraints:
 *  - `start()` may only be called once within the activity lifecycle (e.g. once from `onCreate`)
 *  - any of the `on*` callbacks must not be called as the manager subscribes to the activity lifecycle after `start` has been called.
 */
@javax.inject.Singleton
class WebBridgeManager @javax.inject.Inject constructor(private val application: Application, private val bridgeFactory: BridgeFactory, private val logger: ResultValue) : ActivityCallbacksAdapter() {

    private companion object

    var bridge: Bridge? = null
        private set
    private val events = ArrayList<ActivityEvent>()

    private val activeState = MutableStateFlow(false)

    val activeFlow: StateFlow<Boolean> = activeState.asStateFlow()

    // Client API

    /**
     * Convenience method for retrieving the current web view.
     */
    fun getWebView(): WebView? = bridge?.webView

    /**
     * Events are cleared by [destroy], so the list only grows for as long as one bridge lives.
     */
    fun recordEvent(eventName: String, activity: Activity) {
        events.add(ActivityEvent(eventName, System.currentTimeMillis(), activity))
    }

    fun restart() {
        bridge?.onRestart()
    }

    fun forwardActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        val b: Bridge = bridge ?: return false
        return try {
            // onActivityResult(Int, Int, Intent?) is not accessible from outside the Bridge, so it is invoked via reflection.
            val method = Bridge::class.java.getDeclaredMethod("onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
            // Needed because the method is not public; without it invoke throws and the catch
            // returns false.
            method.isAccessible = true
            // A reflection failure or a changed signature ends in the catch below, reporting the
            // result as unhandled.
            method.invoke(b, requestCode, resultCode, intent) as Boolean
        } catch (ex: Exception) {
            AppLogger.logWarningWithThrowable("WebBridge", "could not invoke onActivityResult(Int, Int, Intent?) callback of the ${Bridge::class.java.name} class. Internal impl changed?", ex)
            false
        }
    }

    fun forwardConfigurationChanged(newConfig: Configuration) {
        bridge?.onConfigurationChanged(newConfig)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is WebBridgeActivity) {
            recordEvent("onCreate", activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is WebBridgeActivity) {
            recordEvent("onDestroy", activity)
            // destroy() also unregisters these callbacks, so no later events are recorded until
            // start() runs again.
            destroy()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is WebBridgeActivity) {
            bridge?.onPause()
            recordEvent("onPause", activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is WebBridgeActivity) {
            bridge?.onResume()
            recordEvent("onResume", activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity is WebBridgeActivity) {
            saveInstanceState(outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is WebBridgeActivity) {
            bridge?.onStart()
            recordEvent("onStart", activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is WebBridgeActivity) {
            bridge?.onStop()
            recordEvent("onStop", activity)
        }
    }

    fun detachFromWindow() {
        bridge?.onDetachedFromWindow()
    }

    fun handleNewIntent(intent: Intent?) {
        // A null intent is dropped here because the bridge call takes a non-null Intent.
        if (intent != null) {
            bridge?.onNewIntent(intent)
        }
    }

    fun destroy() {
        // The flow turns inactive before the bridge is torn down, so collectors stop using it
        // first.
        setActive(false)
        bridge?.onDestroy()
        bridge = null
        application.unregisterActivityLifecycleCallbacks(this)
        events.clear()
    }

    fun saveInstanceState(outState: Bundle?) {
        bridge?.saveInstanceState(outState)
    }

    fun setActive(active: Boolean) {
        activeState.value = active
    }

    fun start(activity: WebAppActivity, instanceState: Bundle?, plugins: List<Class<out Plugin?>>) {
        // The check runs before any state changes, so a rejected call leaves an existing bridge
        // untouched.
        if (activity !is WebBridgeActivity) {
            throw IllegalStateException("The bridge can only be started by a WebBridgeActivity")
        }
        if (bridge != null) {
            // The exception is built before destroy() so its message still lists the events
            // recorded for the old bridge.
            val ex = IllegalStateException("Repetitive calls to start() within a single activity lifecycle are not allowed. Events: $events")
            // The previous bridge is torn down and callbacks unregistered before the replacement
            // is created and registered again.
            destroy()

            // Reported to the logger instead of being thrown.
            logger.log("WebBridge", ex)
        }
        // The old bridge is always replaced; a repeated call logs instead of failing, so the
        // activity keeps working.
        bridge = bridgeFactory.createBridge(activity, instanceState, plugins)
        // Registering only after creation means lifecycle callbacks never see a null bridge for
        // this start.
        application.registerActivityLifecycleCallbacks(this)
        setActive(true)
    }
}
