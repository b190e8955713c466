/*
 * Connects the SylaRex screen to the web layer in both directions. open reads an optional start
 * view and navigates to the SylaRex activity inside a coroutine from DispatcherProvider, so it
 * returns before navigation happens. sendCloseSylaRex and sendResult push native events back to
 * web listeners under fixed event names.
 */
package com.talsarex.main.plugins

import android.content.Intent
import app.lifecycle.CurrentNavController
import androidx.navigation.ActivityNavigator
import app.plugins.CloseSylaRexMapper
import app.resources10.Destinations
import app.service.provider.DispatcherProvider
import com.talsarex.hybrid.event.NativeToWebEvent
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.launch

@CapacitorPlugin(name = "SylaRexPlugin")
class SylaRexPlugin : Plugin() {
    
    private fun launchSylaRexActivity(call: PluginCall) {
        // startView is null when the web side omits it, and it is passed unchanged into the
        // destination.
        val startView = call.getString(KEY_START_VIEW)
        DispatcherProvider.Companion.create().scope.launch {
            // The no-animation flag suppresses the activity transition, and the elvis branch runs
            // only when no nav controller is currently available.
            CurrentNavController.get()
                ?.navigate(
                    Destinations.toSylaRexActivity(startView),
                    ActivityNavigator.Extras.Builder()
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .build()
                ) ?: call.reject("Cannot open SylaRex: no nav controller found")
            call.resolve()
        }
    }

    @PluginMethod
    fun open(call: PluginCall) {
        launchSylaRexActivity(call)
    }

    /**
     * Emitted to web listeners under the "close" event name; the payload shape comes from
     * CloseSylaRexMapper.
     */
    fun sendCloseSylaRex(closeSylaRex: NativeToWebEvent.CloseSylaRex) {
        notifyListeners(EVENT_SEND_CLOSE, CloseSylaRexMapper.mapCloseSylaRex(closeSylaRex))
    }

    fun sendResult(sylaRexResult: NativeToWebEvent.SylaRexResult) {
        // resultJson is parsed as-is into a JSObject, so it has to be a JSON object string.
        notifyListeners(EVENT_SEND_RESULT, JSObject(sylaRexResult.resultJson))
    }

    companion object {
        private const val KEY_START_VIEW = "startView"
        private const val EVENT_SEND_CLOSE = "close"
        private const val EVENT_SEND_RESULT = "sendResults"
    }
}
