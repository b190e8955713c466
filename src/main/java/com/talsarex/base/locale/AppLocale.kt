/*
 * Pairs a Language with a Country as a serializable value whose equality and hash depend only on
 * those two fields, so separately built instances with the same pair compare equal. The companion
 * holds a fixed set of preset pairs, each built lazily on first read and then shared. Most presets
 * are reachable under two public names, the second a getter returning the same instance.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

/**
 * The serialization plugin encodes only the two constructor properties, so Language and Country
 * must themselves be serializable; companion presets are not part of the encoded form.
 */
@Serializable
class AppLocale(
    val language: Language,
    val country: Country
) {

    /**
     * Identity short-circuits to true, then any other type, including null, yields false, and both
     * fields must match by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppLocale) return false

        if (language != other.language) return false
        if (country != other.country) return false

        return true
    }

    /**
     * Keeps the equals contract by combining the field hashes as 31 times the language hash plus
     * the country hash, so hashes 2 and 5 give 67.
     */
    override fun hashCode(): Int {
        var result = language.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    /**
     * Renders both fields through their own toString, e.g. AppLocale(language=X, country=Y).
     */
    override fun toString(): String {
        return "AppLocale(" +
                "language=$language, " +
                "country=$country" +
                ")"
    }

    /**
     * Each preset is built at most once, on first access, under lazy's default synchronized mode,
     * so repeated reads return the same instance and === holds between them.
     */
    companion object {
        /**
         * Held as a Lazy object rather than a delegate, so its value is read only through the
         * czech getter below.
         */
        private val czechRepublic =
            lazy {
                AppLocale(
                    language = Language.CZECH,
                    country = Country.CZECH_REPUBLIC
                )
            }

        val czech: AppLocale
            get() = czechRepublic.value

        val germanAustria: AppLocale by
            lazy {
                AppLocale(
                    language = Language.GERMAN,
                    country = Country.AUSTRIA
                )
            }

        /**
         * Has no state of its own; it forwards to germanAustria and so triggers that
         * initialisation on first read.
         */
        val germanAustriaLocale: AppLocale
            get() = germanAustria

        val germanSwitzerland: AppLocale by
            lazy {
                AppLocale(
                    language = Language.GERMAN,
                    country = Country.SWITZERLAND
                )
            }

        val germanSwitzerlandLocale: AppLocale
            get() = germanSwitzerland

        val germanGermany: AppLocale by
            lazy {
                AppLocale(
                    language = Language.GERMAN,
                    country = Country.GERMANY
                )
            }

        val germanGermanyLocale: AppLocale
            get() = germanGermany

        /**
         * Uses the DEFAULT members of both Language and Country.
         */
        val defaultLocale: AppLocale by
            lazy {
                AppLocale(
                    language = Language.DEFAULT,
                    country = Country.DEFAULT
                )
            }

        val defaultLocaleValue: AppLocale
            get() = defaultLocale

        val spanishSpain: AppLocale by
            lazy {
                AppLocale(
                    language = Language.SPANISH,
                    country = Country.SPAIN
                )
            }

        val spanishSpainLocale: AppLocale
            get() = spanishSpain

        /**
         * French and Dutch both pair with BELGIUM, and French and German both with SWITZERLAND, so
         * a country alone does not pick one preset.
         */
        val frenchBelgium: AppLocale by
            lazy {
                AppLocale(
                    language = Language.FRENCH,
                    country = Country.BELGIUM
                )
            }

        val frenchBelgiumLocale: AppLocale
            get() = frenchBelgium

        val frenchSwitzerland: AppLocale by
            lazy {
                AppLocale(
                    language = Language.FRENCH,
                    country = Country.SWITZERLAND
                )
            }

        val frenchSwitzerlandLocale: AppLocale
            get() = frenchSwitzerland

        val frenchFrance: AppLocale by
            lazy {
                AppLocale(
                    language = Language.FRENCH,
                    country = Country.FRANCE
                )
            }

        val frenchFranceLocale: AppLocale
            get() = frenchFrance

        val italianItaly: AppLocale by
            lazy {
                AppLocale(
                    language = Language.ITALIAN,
                    country = Country.ITALY
                )
            }

        val italianItalyLocale: AppLocale
            get() = italianItaly

        val dutchBelgium: AppLocale by
            lazy {
                AppLocale(
                    language = Language.DUTCH,
                    country = Country.BELGIUM
                )
            }

        val dutchBelgiumLocale: AppLocale
            get() = dutchBelgium

        val dutchNetherlands: AppLocale by
            lazy {
                AppLocale(
                    language = Language.DUTCH,
                    country = Country.NETHERLANDS
                )
            }

        val dutchNetherlandsLocale: AppLocale
            get() = dutchNetherlands

        val polishPoland: AppLocale by
            lazy {
                AppLocale(
                    language = Language.POLISH,
                    country = Country.POLAND
                )
            }

        val polishPolandLocale: AppLocale
            get() = polishPoland

        val slovakSlovakia: AppLocale by
            lazy {
                AppLocale(
                    language = Language.SLOVAK,
                    country = Country.SLOVAKIA
                )
            }

        val slovakSlovakiaLocale: AppLocale
            get() = slovakSlovakia
    }
}
