/*
 * Tracks whether the web layer is showing a modal. show and close set a state flow that native
 * code observes through modalShowing. Repeating the same call leaves the value unchanged and emits
 * nothing new.
 */
package com.talsarex.main.plugins

import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@CapacitorPlugin(
    name = "ModalPlugin",
)
class ModalPlugin : Plugin() {
    private val _modalShowing = MutableStateFlow(false)
    val modalShowing = _modalShowing.asStateFlow()

    @PluginMethod
    fun show(call: PluginCall) {
        _modalShowing.value = true
        call.resolve()
    }

    @PluginMethod
    fun close(call: PluginCall) {
        _modalShowing.value = false
        call.resolve()
    }
}
