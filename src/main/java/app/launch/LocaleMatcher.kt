package app.launch

import app.prefs.AppPreferences
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.toAppLocale
import javax.inject.Inject

/**
 * Finds the country and language of the app's current locale among the offered countries.
 */
class LocaleMatcher @Inject constructor(private val prefs: AppPreferences) {
    fun findMatchingLocale(countries: List<DisplayCountry>): PreselectedLocale? {
        val locale = prefs.locale
        return countries.firstNotNullOfOrNull { country ->
            country.languages.firstOrNull { it.toAppLocale(country) == locale }
                ?.let { PreselectedLocale(country, it) }
        }
    }
}
