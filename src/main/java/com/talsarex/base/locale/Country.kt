/*
 * Each country maps to an upper-case code. fromCode matches exactly and is case-sensitive, so
 * "de", null or an unknown code gives DEFAULT.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

/**
 * The countries of the app's locales, by their code in the storefront and in the assets.
 */
@Serializable
enum class Country(val code: String) {
    DEFAULT(""),
    AUSTRIA("AT"),
    SWITZERLAND("CH"),
    GERMANY("DE"),
    BELGIUM("BE"),
    NETHERLANDS("NL"),
    ITALY("IT"),
    POLAND("PL"),
    FRANCE("FR"),
    SPAIN("ES"),
    CZECH_REPUBLIC("CZ"),
    SLOVAKIA("SK");

    /** The country's name in the device language, e.g. "Germany". */
    val displayName: String get() = java.util.Locale("", code).displayCountry

    companion object {
        fun fromCode(code: String?): Country = entries.firstOrNull { it.code == code } ?: DEFAULT
    }
}
