/*
 * Forwards the vibrate toggle's value to the push preferences' system-permission-granted setting.
 */
package app.lanneza

import app.resources2.PushPreferences
import javax.inject.Inject

class PushPreferenceVibrateToggle @Inject constructor(
    val pushPreferences: PushPreferences
) {

    fun setPushVibrateEnabled(enabled: Boolean) {
        pushPreferences.setSystemPermissionGranted(enabled)
    }
}
