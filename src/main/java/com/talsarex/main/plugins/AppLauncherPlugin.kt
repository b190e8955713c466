/*
 * Opens a URL from the web layer in an external browser. openUrl reads the url argument, builds a
 * view intent aimed at browser apps, and starts it from the plugin's activity. The call resolves
 * with a completed flag, or is rejected if the url is missing.
 */
package com.talsarex.main.plugins

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(
    name = "AppLauncherPlugin"
)
class AppLauncherPlugin : Plugin() {
    private fun getBrowserIntent(url: String?): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        // The selector makes Android choose the handling activity from a generic http browser
        // intent, so a browser is picked rather than another app that claims this URL. The real
        // URL is still the data delivered.
        intent.selector = emptyBrowserIntent
        return intent
    }

    private val emptyBrowserIntent: Intent
        get() {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setData(Uri.fromParts("http", "", null))
            return intent
        }

    private fun getResponse(completed: Boolean): JSObject {
        val value = JSObject()
        value.put("completed", completed)
        return value
    }

    private fun getUrlOrReject(call: PluginCall): String? {
        val url = call.getString("url")
        if (url == null) {
            call.reject("Must provide a url to open")
        }
        return url
    }

    private fun tryOpenBrowser(browserIntent: Intent): Boolean {
        try {
            activity.startActivity(browserIntent)
            return true
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
        return false
    }

    @PluginMethod
    fun openUrl(call: PluginCall) {
        val url = getUrlOrReject(call) ?: return
        call.resolve(getResponse(tryOpenBrowser(getBrowserIntent(url))))
    }
}
