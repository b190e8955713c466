/*
 * Context helpers that convert dp to pixels, read the current locale or its store, and query a
 * tablet resource flag.
 */
package app.extensions

import android.content.Context
import android.os.Build.VERSION_CODES
import android.util.TypedValue
import app.core.R
import java.util.Locale
import kotlin.math.roundToInt
import sdk.SdkUtils

/**
 * Scales by display density and rounds, so 10 dp at density 2.0 gives 20 px.
 */
fun Context.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
        .roundToInt()

fun Context.getLocaleStore() = SdkUtils.provideLocaleStore().getFlow(this)

fun Context.getLocale(): Locale =
        resources.configuration.let {
            if (SdkUtils.isAndroidVersionAbove(VERSION_CODES.N)) it.locales[0]
            else it.locale
        }

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}
