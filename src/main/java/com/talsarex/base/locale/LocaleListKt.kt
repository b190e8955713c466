/*
 * Lists the app's fixed locales and converts between string codes, java.util.Locale and AppLocale.
 */
package com.talsarex.base.locale

import java.util.Locale

fun AppLocale.Companion.allLocales() = listOf(
    germanAustria,
    germanSwitzerland,
    germanGermany,
    dutchBelgium,
    dutchNetherlands,
    italianItaly,
    polishPoland,
    frenchSwitzerland,
    frenchBelgium,
    frenchFrance,
    spanishSpain,
    czech,
    slovakSlovakia,
)

fun AppLocale.isSupportedLocale(): Boolean = AppLocaleProvider().locales.contains(this)

fun AppLocale.isAvailableLocale(): Boolean = LocaleFilter.defaultLocales.contains(this)

/**
 * Returns null for a null code or when no provider locale matches; the code must be exactly
 * language code, underscore, country code, so codes "de" and "AT" match only "de_AT".
 */
fun findLocaleByCode(
    code: String?,
    getSupportedLocalesUseCase: AppLocaleProvider,
): AppLocale? = code?.let {
    getSupportedLocalesUseCase
        .locales
        .find { availLocale ->
            code == "${availLocale.language.code}_${availLocale.country.code}"
        }
}

fun Locale.toAppLocale(): AppLocale {
    return AppLocale(
        language = Language.fromCode(this.language), country = Country.fromCode(this.country)
    )
}

fun AppLocale.toLocale(): Locale {
    return Locale(this.language.code, this.country.code)
}
