/*
 * Capacitor plugin that passes a Deeplink to the web side as a JSON "transition" event. dispatch
 * waits in a coroutine for a transition listener, polling up to twenty times, and sends the event
 * only if a listener exists by then.
 */
package com.talsarex.base.deeplinking

import app.deeplink2.DeeplinkJsonMapper

import app.prefs.AppLogger

import app.service.provider.DispatcherProvider

import com.getcapacitor.Plugin

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(name = "DeepLinkingPlugin")
class DeeplinkingPlugin : Plugin() {
    /**
     * This is a getter, so DispatcherProvider.Companion.create() runs on every read, not once per
     * plugin.
     */
    private val coroutinesEntryPoint get() = DispatcherProvider.Companion.create()

    fun dispatch(deeplink: Deeplink) {
        AppLogger.logDebug(TAG, "dispatching $deeplink")
        coroutinesEntryPoint.dispatcher.launch {
            // Execute delay until at least one listener is registered or MAX_DELAY_CYCLES
            // is reached
            var counter = 0
            // With these constants the wait is at most 20 × 100 ms, or about 2 seconds.
            while (!hasListeners(EVENT_TRANSITION) && counter < MAX_DELAY_CYCLES) {
                delay(DELAY_MILLISECONDS)
                counter++
            }
            // The loop can also end at the cycle limit, so this check is repeated; with no
            // listener the deeplink is not sent.
            if (hasListeners(EVENT_TRANSITION)) {
                AppLogger.logDebug(
                    "DEEPLINK",
                    "transition listener found -> notifyListener",
                )
                notifyListeners(EVENT_TRANSITION, DeeplinkJsonMapper.toJson(deeplink))
            }
        }
    }

    companion object {
        private const val TAG = "DeeplinkingPlugin"
        private const val MAX_DELAY_CYCLES = 20
        private const val DELAY_MILLISECONDS = 100L
        private const val EVENT_TRANSITION = "transition"
    }
}
