package app.launch

import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.prefs.AppPreferences
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.locale.toAppLocale
import javax.inject.Inject

/**
 * Saves the country and language the user picked as the app's locale; the locales the list showed count as seen by
 * the user.
 */
class LocaleSettingsUpdater @Inject constructor(
    private val applyUserSelectedLocaleUseCase: ApplyUserSelectedLocaleUseCase,
    private val prefs: AppPreferences,
) {
    fun applySelection(countries: List<DisplayCountry>, country: DisplayCountry, language: DisplayLanguage) {
        require(country in countries) { "unknown country ${country.code}" }
        val shown = countries.flatMap { listed -> listed.languages.map { it.toAppLocale(listed) } }
        prefs.localesSeenByUser = (prefs.localesSeenByUser + shown).distinct()
        applyUserSelectedLocaleUseCase.saveLocale(language.toAppLocale(country))
    }
}
