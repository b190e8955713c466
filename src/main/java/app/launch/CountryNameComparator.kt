/*
 * Wraps another country comparator and breaks its ties by accent-stripped country name, so the
 * wrapped ordering keeps precedence and tied countries fall into name order.
 */
package app.launch

import app.extensions.removeAccents
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.countryName

internal class CountryNameComparator(
    private val comparator: Comparator<DisplayCountry>,
) : Comparator<DisplayCountry> {

    override fun compare(country1: DisplayCountry, country2: DisplayCountry): Int {
        val comparisonResult = comparator.compare(country1, country2)

        // Only a zero result falls through to names; stripping accents lets an accented initial
        // sort as its plain letter.
        return if (comparisonResult == 0) {
            compareValues(
                country1.countryName().removeAccents(),
                country2.countryName().removeAccents(),
            )
        } else {
            comparisonResult
        }
    }
}
