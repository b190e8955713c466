/*
 * Lets the web layer open the native feedback dialog. startFeedbackFlow passes this plugin to the
 * handler from PluginHost's config and resolves straight away.
 */
package com.talsarex.main.plugins

import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(
    name = "FeedbackPlugin"
)
class FeedbackPlugin : Plugin() {
    private val showFeedbackDialogByPluginUseCase
        get() = PluginHost.Companion.get().pluginConfig

    @PluginMethod
    fun startFeedbackFlow(call: PluginCall) {
        showFeedbackDialogByPluginUseCase.showFeedbackDialog(this)
        call.resolve()
    }
}
