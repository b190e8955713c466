/*
 * Each language maps to a lower-case code. fromCode matches exactly and is case-sensitive, so
 * "DE", null or an unknown code gives DEFAULT.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

/**
 * The languages of the app's locales, by their code in the storefront and in the assets.
 */
@Serializable
enum class Language(val code: String) {
    DEFAULT(""),
    GERMAN("de"),
    DUTCH("nl"),
    ITALIAN("it"),
    POLISH("pl"),
    FRENCH("fr"),
    SPANISH("es"),
    CZECH("cz"),
    SLOVAK("sk");

    /** The language's name in the device language, e.g. "German". */
    val displayName: String get() = java.util.Locale(code).displayLanguage

    companion object {
        fun fromCode(code: String?): Language = entries.firstOrNull { it.code == code } ?: DEFAULT
    }
}
