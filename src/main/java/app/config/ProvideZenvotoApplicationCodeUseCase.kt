package app.config

import app.prefs.AppPreferences
import app.resources2.PushPreferences
import build.BuildVariant
import build.isGoogle
import build.isGoogleTrial
import com.talsarex.base.locale.Country
import javax.inject.Inject

class ProvideZenvotoApplicationCodeUseCase @Inject constructor(
    private val ntsPreferences: AppPreferences,
    private val pushPreferences: PushPreferences,
    private val buildVariant: BuildVariant,
) {
    /**
     * Returns the application code based on the country
     * and the build variant
     */
    private fun getAppCodeForCountry(country: Country, isDebug: Boolean): String? {
        // Each pair is (first, second); first is used when isDebug is true, second otherwise. A
        // country missing from this map yields null.
        return mapOf(
            Country.AUSTRIA to Pair("<ZENVOTO_APP_CODE_AT>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.CZECH_REPUBLIC to Pair("<ZENVOTO_APP_CODE_CZ>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.FRANCE to Pair("<ZENVOTO_APP_CODE_FR>", "<ZENVOTO_APP_CODE_ALT_FR>"),
            Country.SLOVAKIA to Pair("<ZENVOTO_APP_CODE_SK>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.GERMANY to Pair("<ZENVOTO_APP_CODE_DE>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.SWITZERLAND to Pair("<ZENVOTO_APP_CODE_CH>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.ITALY to Pair("<ZENVOTO_APP_CODE_IT>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.POLAND to Pair("<ZENVOTO_APP_CODE_PL>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.BELGIUM to Pair("<ZENVOTO_APP_CODE_BE>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.NETHERLANDS to Pair("<ZENVOTO_APP_CODE_NL>", "<ZENVOTO_APP_CODE_ALT>"),
            Country.SPAIN to Pair("<ZENVOTO_APP_CODE_ES>", "<ZENVOTO_APP_CODE_ALT_ES>"),
        )[country]?.run {
            // Example: FRANCE with isDebug true gives the first FR code; with false, the alternate
            // FR code.
            if (isDebug) this.first else this.second
        }
    }

    /**
     * Get the application code based on the app's country
     * and the build variant
     */
    fun getAppCode(): String? {
        // Without Zenvoto consent no code is returned at all, so the country lookup is skipped and
        // the result is null.
        return if (pushPreferences.isZenvotoConsentGranted)
            // The flag passed as isDebug is true for Google and Google trial variants, which
            // select the first code of each pair.
            getAppCodeForCountry(
                ntsPreferences.locale.country,
                buildVariant.isGoogle || buildVariant.isGoogleTrial
            ) else null
    }

    companion object {
        const val schema_version = 8
    }
}
