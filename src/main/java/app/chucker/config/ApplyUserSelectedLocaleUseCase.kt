/*
 * Saves the locale the user picked and clears the auto-detected flag, so later reads treat the
 * stored locale as an explicit choice.
 */
package app.chucker.config

import javax.inject.Inject

import app.prefs.AppPreferences
import com.talsarex.base.locale.AppLocale

class ApplyUserSelectedLocaleUseCase @Inject constructor(
    private val ntsPreferences: AppPreferences
) {

    fun saveLocale(appLocale: AppLocale) {
        ntsPreferences.locale = appLocale
        ntsPreferences.isLocaleWasAutoDetected = false
    }
}
