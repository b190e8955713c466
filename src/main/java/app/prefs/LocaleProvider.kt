package app.prefs

import java.util.Locale
import javax.inject.Inject

/**
 * Provider for device locale information.
 */
class LocaleProvider @Inject constructor() {
    /**
     * Gets the default locale of the device.
     *
     * @return The device's default locale
     */
    fun getDeviceLocale(): Locale = Locale.getDefault()
}
