package com.talsarex.base.locale

import kotlinx.serialization.Serializable

/**
 * Equality depends on both language and country, so two instances built separately from the same
 * pair are interchangeable as map keys or in comparisons.
 */
@Serializable
class AppLocale(
    val language: Language,
    val country: Country
) {

    /**
     * Compares only language and country; must stay in step with hashCode so equal locales always
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppLocale) return false

        if (language != other.language) return false
        if (country != other.country) return false

        return true
    }

    /**
     * Combines the two fields with the usual 31 multiplier; any field added to equals must be
     * folded in here too.
     */
    override fun hashCode(): Int {
        var result = language.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    /**
     * Used for logging only; changing the format does not affect serialization, which the plugin
     * generates from the constructor properties.
     */
    override fun toString(): String {
        return "AppLocale(" +
                "language=$language, " +
                "country=$country" +
                ")"
    }

    /**
     * Each predefined locale is created once on first access and then shared; callers get the same
     * instance on every read.
     */
    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first reads still produce a single
         * instance.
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

        private val germanAustria =
            lazy {
                AppLocale(
                    language = Language.GERMAN,
                    country = Country.AUSTRIA
                )
            }

        val germanAustriaLocale: AppLocale
            get() = germanAustria.value

        /**
         * The same country appears with more than one language (Switzerland, Belgium), so a
         * country alone does not identify a locale.
         */
        private val germanSwitzerland =
            lazy {
                AppLocale(
                    language = Language.GERMAN,
                    country = Country.SWITZERLAND
                )
            }

        val germanSwitzerlandLocale: AppLocale
            get() = germanSwitzerland.value

        private val germanGermany =
            lazy {
                AppLocale(
                    language = Language.GERMAN,
                    country = Country.GERMANY
                )
            }

        val germanGermanyLocale: AppLocale
            get() = germanGermany.value

        /**
         * Pairs the DEFAULT language with the DEFAULT country.
         */
        private val defaultLocale =
            lazy {
                AppLocale(
                    language = Language.DEFAULT,
                    country = Country.DEFAULT
                )
            }

        val defaultLocaleValue: AppLocale
            get() = defaultLocale.value

        private val spanishSpain =
            lazy {
                AppLocale(
                    language = Language.SPANISH,
                    country = Country.SPAIN
                )
            }

        val spanishSpainLocale: AppLocale
            get() = spanishSpain.value

        private val frenchBelgium =
            lazy {
                AppLocale(
                    language = Language.FRENCH,
                    country = Country.BELGIUM
                )
            }

        val frenchBelgiumLocale: AppLocale
            get() = frenchBelgium.value

        private val frenchSwitzerland =
            lazy {
                AppLocale(
                    language = Language.FRENCH,
                    country = Country.SWITZERLAND
                )
            }

        val frenchSwitzerlandLocale: AppLocale
            get() = frenchSwitzerland.value

        private val frenchFrance =
            lazy {
                AppLocale(
                    language = Language.FRENCH,
                    country = Country.FRANCE
                )
            }

        val frenchFranceLocale: AppLocale
            get() = frenchFrance.value

        private val italianItaly =
            lazy {
                AppLocale(
                    language = Language.ITALIAN,
                    country = Country.ITALY
                )
            }

        val italianItalyLocale: AppLocale
            get() = italianItaly.value

        private val dutchBelgium =
            lazy {
                AppLocale(
                    language = Language.DUTCH,
                    country = Country.BELGIUM
                )
            }

        val dutchBelgiumLocale: AppLocale
            get() = dutchBelgium.value

        private val dutchNetherlands =
            lazy {
                AppLocale(
                    language = Language.DUTCH,
                    country = Country.NETHERLANDS
                )
            }

        val dutchNetherlandsLocale: AppLocale
            get() = dutchNetherlands.value

        private val polishPoland =
            lazy {
                AppLocale(
                    language = Language.POLISH,
                    country = Country.POLAND
                )
            }

        val polishPolandLocale: AppLocale
            get() = polishPoland.value

        private val slovakSlovakia =
            lazy {
                AppLocale(
                    language = Language.SLOVAK,
                    country = Country.SLOVAKIA
                )
            }

        val slovakSlovakiaLocale: AppLocale
            get() = slovakSlovakia.value
    }
}
