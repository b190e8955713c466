package com.talsarex.base.locale

/**
 * Helper class for filtering supported and unsupported locales from the application.
 *
 * @property supportedLocales Locales that count as supported. This is [excludedLocales] when
 * `excludeUnsupported` is set, otherwise [fallbackLocales].
 */
class LocaleFilter(
    excludeUnsupported: Boolean,
    private val getSupportedLocalesUseCase: AppLocaleProvider,
) {
    /**
     * Both source lists are fixed at construction, so which one supportedLocales points to never
     * changes afterwards.
     */
    private val fallbackLocales: List<AppLocale> = emptyList()
    private val excludedLocales: List<AppLocale> = getSupportedLocalesUseCase.locales
    private val supportedLocales: List<AppLocale> = if (excludeUnsupported) {
        excludedLocales
    } else {
        fallbackLocales
    }

    companion object {
        val defaultLocales: List<AppLocale> = listOf(
            AppLocale.germanGermany,
        )
    }

    /**
     * Filters the given list of country data to remove entries from unsupported locales.
     * The filtered country data will also have a modified list of languages based on the locales
     * from the `getSupportedLocalesUseCase` and [supportedLocales].
     *
     * @param countries The list of country data to be filtered.
     * @return The filtered list of country data.
     */
    fun filterCountries(countries: List<DisplayCountry>): List<DisplayCountry> {
        // Languages are filtered first, so a country whose every language is rejected is then
        // dropped entirely; surviving countries keep their input order.
        return countries
            .map { displayCountry ->
                val filteredLanguages = filterLanguages(
                    languages = displayCountry.languages,
                    displayCountry = displayCountry,
                )
                // Only the languages list is replaced; every other field of the country is carried
                // over by copy.
                displayCountry.copy(languages = filteredLanguages)
            }
            .filterNot { displayCountry -> displayCountry.languages.isEmpty() }
    }

    /**
     * Checks if a locale is unsupported.
     *
     * This function determines whether a specific locale is unsupported by comparing it
     * against the list of supported locales.
     *
     * @param locale The locale to check for unsupportedness.
     * @return `true` if the locale is not found in the list of supported locales, indicating
     * it is unsupported; `false` otherwise.
     */
    fun isUnsupported(locale: AppLocale): Boolean = locale !in supportedLocales

    /**
     * Checks if the locale is unknown based on the provided NewlyAvailableLocaleModel.
     * If no matching locales are found, the locale is considered unknown.
     *
     * @param locale The NewlyAvailableLocaleModel to check for.
     * @return True if the locale is unknown, false otherwise.
     */
    fun isUnlisted(locale: NewlyAvailableLocaleModel): Boolean {
        // With an empty supportedLocales, none returns true, so every model counts as unlisted.
        return supportedLocales.none { supportedLocale ->
            locale.matchesModel(supportedLocale)
        }
    }

    /**
     * Filters the list of `languages` to remove entries from unsupported locales.
     * The filtered list will only contain languages from `getSupportedLocalesUseCase` and
     * `supportedLocales`.
     *
     * @param languages The list of languages to filter.
     * @param displayCountry The country the languages belong to.
     * @return The filtered list of languages.
     */
    fun filterLanguages(
        languages: List<DisplayLanguage>,
        displayCountry: DisplayCountry,
    ): List<DisplayLanguage> {
        // The provider's locales are read on every call rather than cached; duplicates from the
        // plus do not matter because the list is only used for contains.
        val allowedLocales = getSupportedLocalesUseCase.locales
            .plus(supportedLocales)
        // Each language is turned into a locale together with its country, so the same language
        // can pass for one country and be removed for another; kept entries stay in order.
        return languages.filter { language ->
            val localeModel = language.toAppLocale(displayCountry)
            allowedLocales.contains(localeModel)
        }
    }
}
