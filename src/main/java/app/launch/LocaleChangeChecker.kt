/*
 * Reports whether a given locale differs from the one stored in preferences.
 */
package app.launch

import app.prefs.AppPreferences
import com.talsarex.base.locale.AppLocale

class LocaleChangeChecker(private val ntsPreferences: AppPreferences) {
    fun isLocaleChanged(locale: AppLocale): Boolean = ntsPreferences.locale != locale
}
