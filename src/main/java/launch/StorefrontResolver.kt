/*
 * Wraps a storefront URL and locale into a storefront launch state, or null when the URL is
 * missing or fails validation.
 */
package launch

import app.locale.LocaleState
import app.prefs.UrlValidator
import com.talsarex.base.locale.AppLocale

class StorefrontResolver(
    private val urlValidator: UrlValidator,
) {
    fun resolveStorefront(storefront: String?, locale: AppLocale): LocaleState.WithStorefront? =
        storefront?.takeIf { urlValidator.isValid(it) }
            ?.let { LocaleState.WithStorefront(locale, it) }
}
