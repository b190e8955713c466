/*
 * Holds an API-level check and a locale store whose flow reads AppPreferences.
 */
package sdk

import android.content.Context
import android.os.Build
import app.prefs.AppPreferences
import com.talsarex.base.locale.AppLocale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Platform checks and the store locale that the app's extensions read.
 */
object SdkUtils {
    /**
     * Inclusive comparison: a versionCode of 33 on a device at SDK 33 gives true.
     */
    fun isAndroidVersionAbove(versionCode: Int): Boolean = Build.VERSION.SDK_INT >= versionCode

    fun provideLocaleStore(): LocaleStore = LocaleStore

    /** The locale of the shop (country and language) the user chose. */
    object LocaleStore {
        /**
         * Cold flow: each collection reads the saved locale once, emits it and completes, so later
         * changes are not pushed to collectors.
         */
        fun getFlow(context: Context): Flow<AppLocale> = flow { emit(AppPreferences.getInstance(context).locale) }
    }
}
