/*
 * Pairs a country with a language; the comparators read only the language.
 */
package app.launch

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

data class PreselectedLocale(
    val country: DisplayCountry,
    val language: DisplayLanguage,
)
