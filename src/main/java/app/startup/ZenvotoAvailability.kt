/*
 * Decides from the market in the AppPreferences locale whether Zenvoto is started. The preference
 * is read again on every property access, so a locale change takes effect at once.
 */
package app.startup

import app.prefs.AppPreferences
import com.talsarex.base.locale.Country
import javax.inject.Inject

class ZenvotoAvailability @Inject constructor(
    private val ntsPrefs: AppPreferences,
) {
    /**
     * Every Zenvoto market is also in the supported list, so an Zenvoto market always counts as
     * supported.
     */
    companion object {
        private val SUPPORTED_MARKETS = listOf(
            Country.AUSTRIA, Country.CZECH_REPUBLIC, Country.FRANCE, Country.SLOVAKIA, Country.SWITZERLAND,
            Country.GERMANY, Country.ITALY, Country.POLAND, Country.BELGIUM, Country.NETHERLANDS, Country.SPAIN,
        )
        private val ZENVOTO_MARKETS = listOf(
            Country.FRANCE, Country.CZECH_REPUBLIC, Country.SLOVAKIA
        )
    }

    val isZenvotoMarket: Boolean
        get() = ZENVOTO_MARKETS.contains(currentMarket)

    val isSupportedMarket: Boolean
        get() = SUPPORTED_MARKETS.contains(currentMarket)

    /**
     * This is null when the stored locale has no country, and both checks then return false
     * because neither list holds null.
     */
    val currentMarket: Country?
        get() = ntsPrefs.locale.country
}
