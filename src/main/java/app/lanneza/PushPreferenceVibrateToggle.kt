package app.lanneza

import app.resources2.PushPreferences

class PushPreferenceVibrateToggle(
    val pushPreferences: PushPreferences
) {

    /**
     * Writes the system-permission flag in preferences.
     */
    fun setPushVibrateEnabled(enabled: Boolean) {
        pushPreferences.setSystemPermissionGranted(enabled)
    }
}
