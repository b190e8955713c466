/*
 * Builds a Capacitor Bridge for the given activity, restoring it from the saved instance state
 * when one is passed and registering each listed plugin class.
 */
package app.webbridge

import activity.WebAppActivity
import android.os.Bundle
import com.getcapacitor.Bridge
import com.getcapacitor.Plugin

class BridgeFactory @javax.inject.Inject constructor() {

    fun createBridge(activity: WebAppActivity, savedInstanceState: Bundle?, plugins: List<Class<out Plugin?>>): Bridge {
        return Bridge.Builder(activity)
            .setInstanceState(savedInstanceState)
            .addPlugins(plugins)
            .create()
    }
}
