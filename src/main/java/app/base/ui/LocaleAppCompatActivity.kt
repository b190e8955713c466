/*
 * Reads the locale saved in AppPreferences and wraps the incoming base context with it before
 * handing it to the superclass.
 */
package app.base.ui

import activity.WebAppActivity
import android.content.Context
import app.chucker.config.LocaleContextWrapper
import app.prefs.AppPreferences

/**
 * Same locale handling as [LocaleActivity].
 */
abstract class LocaleAppCompatActivity : WebAppActivity() {

    override fun attachBaseContext(newBase: Context) {
        val locale = AppPreferences.getInstance(newBase).locale
        super.attachBaseContext(LocaleContextWrapper.wrapContext(newBase, locale))
    }
}
