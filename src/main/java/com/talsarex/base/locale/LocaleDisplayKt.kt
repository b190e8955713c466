/*
 * Extension helpers turning display models into labels, locale checks and AppLocale values.
 */
package com.talsarex.base.locale

fun DisplayCountry.joinCountryNames(): String =
    languages.joinToString(" / ") { it.countryDisplayName }

fun DisplayCountry.hasMultipleLanguages() = this.languages.size > 1

/**
 * True only when both the language code and the country code match the given locale.
 */
fun NewlyAvailableLocaleModel.matchesModel(appLocale: AppLocale) =
    (languageCode == appLocale.language.code) && (countryCode == appLocale.country.code)

fun DisplayLanguage.toAppLocale(country: DisplayCountry): AppLocale {
    return AppLocale(Language.fromCode(code), Country.fromCode(country.code))
}
