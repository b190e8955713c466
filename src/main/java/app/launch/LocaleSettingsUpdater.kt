package app.launch

import app.chucker.config.ApplyUserSelectedLocaleUseCase
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.locale.toAppLocale
import javax.inject.Inject

/**
 * Saves the country and language the user picked as the app's locale.
 */
class LocaleSettingsUpdater @Inject constructor(
    private val applyUserSelectedLocaleUseCase: ApplyUserSelectedLocaleUseCase,
) {
    fun applySelection(countries: List<DisplayCountry>, country: DisplayCountry, language: DisplayLanguage) {
        require(country in countries) { "unknown country ${country.code}" }
        applyUserSelectedLocaleUseCase.saveLocale(language.toAppLocale(country))
    }
}
