/*
 * Reads the current locale and environment from AppPreferences and reports whether the custom
 * storefront URL passes UrlValidator. EnvironmentResolver uses these for environment lookup and
 * URL placeholders.
 */
package app.environment

import javax.inject.Inject

import app.prefs.AppPreferences
import app.prefs.UrlValidator
import com.talsarex.base.debug.CustomStorefrontConfig
import storefront.StorefrontConfigProvider
import java.util.Locale

class StorefrontSettings @Inject constructor(
    val preferences: AppPreferences,
    private val urlValidator: UrlValidator,
    private val customStorefrontConfigProvider: StorefrontConfigProvider
) {
    fun getCountryCode(): String {
        // Lowercased with the root locale, so matches against lowercased country codes do not
        // depend on the device locale.
        return preferences.locale.country.code.lowercase(Locale.ROOT)
    }

    fun getStorefrontKey(): String {
        return preferences.environment
    }

    fun getStorefrontName(): String {
        return preferences.locale.language.code
    }

    fun isCustomUrlValid(): Boolean {
        val customConfig: CustomStorefrontConfig? = customStorefrontConfigProvider.get()
        val customUrl: String? = customConfig?.url
        return urlValidator.isValid(customUrl)
    }
}
