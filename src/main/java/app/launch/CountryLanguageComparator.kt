/*
 * Orders countries so those offering the preselected language come first; all others compare
 * equal.
 */
package app.launch

import com.talsarex.base.locale.DisplayCountry

internal class CountryLanguageComparator(
    private val preselectedLocale: PreselectedLocale?,
) : Comparator<DisplayCountry> {

    /**
     * Arguments are swapped because false sorts before true: a match only in country1 gives
     * compareValues(false, true), which is negative.
     */
    override fun compare(country1: DisplayCountry, country2: DisplayCountry): Int = compareValues(
        country2.languages.any { it == preselectedLocale?.language },
        country1.languages.any { it == preselectedLocale?.language },
    )
}
