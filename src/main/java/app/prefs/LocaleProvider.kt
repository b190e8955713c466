package app.prefs

import java.util.Locale

/**
 * Provider for device locale information.
 */
internal class LocaleProvider {
    /**
     * Gets the default locale of the device.
     *
     * @return The device's default locale
     */
    fun getDeviceLocale(): Locale = Locale.getDefault()
}
