/*
 * Reads Build brand, model, manufacturer, SDK level and release once, when each instance is
 * constructed.
 */
package app.prefs

import android.os.Build

/**
 * Device information taken from [Build].
 */
class DeviceInfo {
    val brand: String = Build.BRAND
    val model: String = Build.MODEL
    val manufacturer: String = Build.MANUFACTURER
    val sdkInt: Int = Build.VERSION.SDK_INT
    val release: String = Build.VERSION.RELEASE
}
