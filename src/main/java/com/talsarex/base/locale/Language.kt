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

    companion object {
        fun fromCode(code: String?): Language = entries.firstOrNull { it.code == code } ?: DEFAULT
    }
}
