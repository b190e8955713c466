/*
 * Writes the Initial state's name into push preferences as the stored permission state; the
 * in-memory PushPermissionStateHolder is left untouched.
 */
package app.push.permission

import app.resources2.PushPreferences
import consent.flow.ConsentState

class PushPreferencesSyncer @javax.inject.Inject constructor(
    private val pushPreferences: PushPreferences,
) {
    fun syncState() {
        pushPreferences.setPermissionState(ConsentState.Initial.stateName)
    }
}
