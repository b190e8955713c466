/*
 * Thin extension wrappers that forward to locale helpers elsewhere in the package; countryName and
 * localizedName return the same joined name.
 */
package com.talsarex.base.locale

import java.util.Locale

/**
 * The country's name as its languages write it ("A / B" when they differ).
 */
fun DisplayCountry.countryName(): String = joinCountryNames()

fun DisplayCountry.localizedName(): String = joinCountryNames()

/**
 * Picking such a country alone picks no language: it has several to choose from.
 */
fun DisplayCountry.hasNoLanguageSelection(): Boolean = hasMultipleLanguages()

val AppLocale.isSupported: Boolean
    get() = isSupportedLocale()

/**
 * A locale other than the running one takes effect only in a new process.
 */
fun AppLocale.needsRestart(): Boolean = toLocale() != Locale.getDefault()

fun AppLocale.Companion.getAllLocales(): List<AppLocale> = allLocales()

/**
 * A tenant is written "<language>_<country>", e.g. "de_AT".
 */
fun localeForTenant(tenant: String?, getSupportedLocalesUseCase: AppLocaleProvider): AppLocale? =
    findLocaleByCode(tenant, getSupportedLocalesUseCase)

object LocaleMatcher {
    fun matches(model: NewlyAvailableLocaleModel, locale: AppLocale): Boolean = model.matchesModel(locale)
}
