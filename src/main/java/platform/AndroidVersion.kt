/*
 * Inclusive comparison: asking for 26 on API 26 gives true.
 */
package platform

import android.os.Build

/** The device's Android version. */
object AndroidVersion {
    fun isAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk
}
