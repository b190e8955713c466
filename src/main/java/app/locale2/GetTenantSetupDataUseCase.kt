/*
 * Loads the bundled locale_setup.json asset on the IO dispatcher. Decodes it into display
 * countries and returns whatever the locale filter gives back for that list.
 */
package app.locale2

import javax.inject.Inject

import android.content.res.AssetManager
import app.coroutines.DispatcherHolder
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.LocaleFilter
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class GetTenantSetupDataUseCase @Inject constructor(
    private val assets: AssetManager,
    private val locales: LocaleFilter,
    private val dispatchers: DispatcherHolder
) {

    suspend fun loadLocaleSetup(): List<DisplayCountry> =
        withContext(dispatchers.ioDispatcher) {
            // A missing asset or malformed JSON throws, and the exception reaches the suspending
            // caller.
            val json = assets.open("locale_setup.json").bufferedReader().use {
                it.readText()
            }
            return@withContext locales.filterCountries(Json.decodeFromString<List<DisplayCountry>>(json))
        }

}
