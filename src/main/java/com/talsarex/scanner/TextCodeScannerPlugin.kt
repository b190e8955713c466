/*
 * Capacitor plugin registered as CodeScannerPlugin. Its startProductScan method, callable from
 * JavaScript, starts the source from the Hilt SourceProvider entry point. openProductDetailPage
 * pushes a URL to JavaScript listeners under the openProductDetailPage event.
 */
package com.talsarex.scanner

import app.core.ApplicationProvider
import app.resources5.SourceProvider
import app.service.provider.LocaleHolder
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoints

@CapacitorPlugin(name = "CodeScannerPlugin")
class TextCodeScannerPlugin : Plugin() {

    fun openProductDetailPage(url: String) {
        notifyListeners(OPEN_PDP, JSObject().put("url", url))
    }

    @PluginMethod
    fun startProductScan(call: PluginCall) {
        EntryPoints.get(ApplicationProvider.getApplication(), SourceProvider::class.java).also { LocaleHolder.INSTANCE }.source.start()
        // The call is resolved right after start(), so the JavaScript promise does not wait for
        // any scan result.
        call.resolve()
    }

    private companion object {
        @Deprecated("")
        const val OPEN_PDP = "openProductDetailPage"
    }
}
