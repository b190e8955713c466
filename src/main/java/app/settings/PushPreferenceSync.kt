package app.settings

import app.prefs.AppPreferences
import app.resources2.PushPreferences
import javax.inject.Inject

class PushPreferenceSync @Inject constructor(
    private val ntsPreferences: AppPreferences,
    private val pushPreferences: PushPreferences
) {
    // Copies the NTS push choice into the push preferences while they hold no state of their own.
    fun syncPushWithNts() {
        // The NTS choice is copied only while the push preferences have no stored permission
        // state, so a state already saved there is never overwritten.
        if (!pushPreferences.hasStoredPermissionState) {
            // If NTS never recorded a push choice, nothing is written and the campaign setting
            // keeps its current value.
            if (ntsPreferences.wasPushPreferenceSet) {
                val pushEnabled = ntsPreferences.isPushEnabled
                pushPreferences.setCampaignEnabled(pushEnabled)
            }
        }
    }
}
