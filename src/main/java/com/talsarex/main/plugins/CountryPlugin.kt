/*
 * Carries country and environment changes between native code and the web layer. Native code calls
 * sendChangeCountryEvent to send the new locale's display names to web listeners. It calls
 * notifyEnvChangedAndRestart to announce an environment switch and then restart. A web call to
 * countryChanged resolves and then requests a restart.
 */
package com.talsarex.main.plugins

import app.core.ApplicationProvider
import com.talsarex.base.locale.AppLocale
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoints
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.plugins.PreferencesProvider

@CapacitorPlugin(
    name = "CountryPlugin"
)
class CountryPlugin : Plugin() {
    private val restartProcessUseCase
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            PreferencesProvider::class.java
        ).getAppRestarter()

    @PluginMethod
    fun countryChanged(call: PluginCall) {
        // The answer is sent before the restart is requested.
        call.resolve()
        restartProcessUseCase.restartAfter()
    }

    fun sendChangeCountryEvent(newLocale: AppLocale) {
        notifyListeners(CHANGE_COUNTRY_EVENT, newLocale.toJSObject())
    }

    fun notifyEnvChangedAndRestart() {
        // The event carries no data, and listeners are notified before restartAfter is called.
        notifyListeners(CHANGE_ENV_EVENT, null)
        restartProcessUseCase.restartAfter()
    }

    /**
     * Produces {"countryName": ..., "languageName": ...} from the display names, going through a
     * JSON string to build the JSObject.
     */
    private fun AppLocale.toJSObject(): JSObject {
        return mapOf(
            Pair(COUNTRY_NAME_KEY, country.displayName),
            Pair(LANGUAGE_NAME_KEY, language.displayName)
        ).let { Json.encodeToString(it) }.let { JSObject(it) }
    }

    companion object {
        private const val COUNTRY_NAME_KEY = "countryName"
        private const val LANGUAGE_NAME_KEY = "languageName"
        private const val CHANGE_COUNTRY_EVENT = "changeCountry"
        private const val CHANGE_ENV_EVENT = "changeEnvironment"
    }
}
