/*
 * Exposes two Capacitor calls to the web layer: getAppInfo returns app information from the
 * service locator as JSON, and transition navigates to the settings screen inside a coroutine and
 * then resolves.
 */
package com.talsarex.main.plugins

import app.extensions.toJsonObject
import app.lifecycle.CurrentNavController
import app.resources10.ViewIds
import app.service.provider.DispatcherProvider
import app.services.ServiceLocatorApi
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.launch

@CapacitorPlugin(name = "SettingsPlugin")
class SettingsPlugin : Plugin() {

    @PluginMethod
    fun getAppInfo(call: PluginCall) {
        val appInfo = ServiceLocatorApi.Companion.service.client.appInfo()
        // The info is converted to a JSON string and reparsed into the JSObject that resolve
        // accepts.
        call.resolve(JSObject(appInfo.toJsonObject().toString()))
    }

    @PluginMethod
    fun transition(call: PluginCall) {
        DispatcherProvider.Companion.create().scope.launch {
            CurrentNavController.get()?.navigate(ViewIds.settingsActivity)
            call.resolve()
        }
    }

}
