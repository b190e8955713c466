package com.talsarex.base.locale

import android.content.SharedPreferences
import java.util.Locale

class AppLocaleProvider2(
    val locales: LocaleFilter,
    val sharedPrefs: SharedPreferences
) {
    /**
     * Reads Locale.getDefault() on every call, so device locale changes apply immediately.
     * sharedPrefs is never consulted.
     */
    fun getCurrentLocale(): AppLocale {
        // Device default locale if it is supported, otherwise the app's default locale
        return with(Locale.getDefault().toAppLocale()) {
            val defaultLocale = this.takeIf {
                !locales.isUnsupported(it)
            } ?: AppLocale.defaultLocale
            defaultLocale
        }
    }
}
