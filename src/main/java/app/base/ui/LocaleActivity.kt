package app.base.ui

import activity.WebAppActivity
import android.content.Context
import app.chucker.config.LocaleContextWrapper
import app.prefs.AppPreferences

/**
 * Base class for activities that apply the stored app locale to their base context.
 *
 * See [BindingActivity] for activities that also use a layout binding.
 */
abstract class LocaleActivity : WebAppActivity() {

    /**
     * Runs before onCreate, so the locale is read from the unwrapped context and then applied.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = AppPreferences.getInstance(newBase).locale
        super.attachBaseContext(LocaleContextWrapper.wrapContext(newBase, locale))
    }
}
