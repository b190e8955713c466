/*
 * Resolves string resources in the locale stored in preferences. The wrapped context is rebuilt on
 * every call, so a changed locale applies from the next lookup.
 */
package app.strings2

import android.content.Context
import app.chucker.config.LocaleContextWrapper
import app.prefs.AppPreferences

class ResourceProvider(
        private val context: Context,
        private val prefs: AppPreferences
) {
    private val localizedContext: Context
        get() = LocaleContextWrapper.wrapContext(context, prefs.locale)

    fun getString(res: Int): String {
        return localizedContext.getString(res)
    }

    fun getString(res: Int, vararg args: Any?): String {
        return localizedContext.getString(res, *args)
    }
}
