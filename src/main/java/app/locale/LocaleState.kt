/*
 * Pairs an AppLocale with either an environment string or a storefront url string.
 */
package app.locale

import com.talsarex.base.locale.AppLocale

sealed class LocaleState(open val locale: AppLocale) {
  data class WithEnvironment(override val locale: AppLocale, val env: String) : LocaleState(locale)
  data class WithStorefront(override val locale: AppLocale, val url: String) : LocaleState(locale)
}
