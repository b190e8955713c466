/*
 * Decides whether an incoming deeplink should be stored for the current locale, returning
 * SHOULD_BE_STORED or INVALID. The locale is read from AppPreferences once, at construction, so
 * this instance does not see later locale changes. A link passes when it is a payment callback, an
 * excluded native link or the bare shop domain. It also passes when the country is not a
 * multilingual tenant, or when the URL contains the domain followed by the language code.
 */
package app.deeplink2

import app.prefs.AppPreferences
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.locale.AppLocale

class DeeplinkValidator(
    private val deeplinkCountries: List<DeeplinkCountry>,
    private val checkForPaymentCallbacksUseCase: PaymentCallbackMatcher,
    preferences: AppPreferences
) {

    private val appLocale = preferences.locale

    /**
     * Matches the country's shop domain (www.shop-<country>.example) as the URL's end with or
     * without a trailing slash, ignoring case.
     */
    private fun isNotLocaleUrl(deeplink: Deeplink, locale: AppLocale): Boolean {
        return (!deeplink.url.endsWith("-${locale.country.code}.example/", true)
                && !deeplink.url.endsWith("-${locale.country.code}.example", true))
    }

    private fun isMultilingualLocale(locale: AppLocale): Boolean {
        val currentDeeplinkCountry = deeplinkCountries.find {
            it.country == locale.country
        }
        // A country missing from the list counts as not multilingual, so every link passes
        // validate for it.
        return currentDeeplinkCountry?.isMultilingualTenant ?: false
    }


    private fun isExcludedNativeLink(deeplink: Deeplink, locale: AppLocale): Boolean {
        return (deeplink.url.contains("-${locale.country.code}.example/native/settings", true) ||
                deeplink.url.endsWith("-${locale.country.code}.example/native/seldaro", true) ||
                deeplink.url.endsWith("-${locale.country.code}.example/seldaro", true) ||
                deeplink.url.startsWith("shopapp://", true) ||
                deeplink.url.endsWith("/go-foreground", true))
    }

    private fun isPaymentCallback(deeplink: Deeplink): Boolean {
        return checkForPaymentCallbacksUseCase.matchesCallbackUrl(deeplink.url)
    }

    /**
     * For country "de" and language "en" this looks for "-de.example/en" anywhere in the URL.
     */
    private fun isLocaleMatch(deeplink: Deeplink, locale: AppLocale): Boolean {
        return deeplink.url.contains("-${locale.country.code}.example/${locale.language.code}", true)
    }

    fun validate(deeplink: Deeplink): DeeplinkAnalysisResult {
        // Example: country de, language en and a multilingual tenant; a URL ending in
        // shop-de.example/en/sale is stored, while one ending in shop-de.example/fr/sale is
        // INVALID unless it is a payment callback.
        return if (isPaymentCallback(deeplink) ||
            isExcludedNativeLink(deeplink, appLocale) ||
            !isNotLocaleUrl(deeplink, appLocale) ||
            !isMultilingualLocale(appLocale) ||
            (isMultilingualLocale(appLocale) && isLocaleMatch(deeplink, appLocale))
        ) {
            DeeplinkAnalysisResult.SHOULD_BE_STORED
        } else {
            DeeplinkAnalysisResult.INVALID
        }
    }
}
