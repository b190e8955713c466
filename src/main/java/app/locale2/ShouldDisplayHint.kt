/*
 * Decides whether to show a locale hint by comparing a candidate locale with stored preferences.
 */
package app.locale2

import javax.inject.Inject

import app.prefs.AppPreferences
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.LocaleFilter

class ShouldDisplayHint @Inject constructor(
    private val prefs: AppPreferences,
    private val locales: LocaleFilter
) {

    fun isLocaleChangeRequired(newLocale: AppLocale): Boolean {
        val locale = prefs.locale
        // All five conditions must hold. Example: same country, different language, but already
        // seen by the user gives false.
        return newLocale.country == locale.country
                && newLocale.language != locale.language
                && !prefs.isLocaleWasAutoDetected
                && prefs.localesSeenByUser.contains(newLocale).not()
                && locales.isUnsupported(newLocale)
    }

}
