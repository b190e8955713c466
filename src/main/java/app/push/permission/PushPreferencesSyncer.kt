package app.push.permission

import app.resources2.PushPreferences
import consent.flow.ConsentState

class PushPreferencesSyncer(
    private val pushPreferences: PushPreferences,
) {
    /**
     * Writes the Initial state name to preferences whatever the current state is.
     */
    fun syncState() {
        pushPreferences.permissionState = ConsentState.Initial.stateName
    }
}
