/*
 * Passes the enabled flag to the push preferences as the campaign setting.
 */
package app.lanneza

import app.resources2.PushPreferences

class PushPreferenceEnabler @javax.inject.Inject constructor(
    val pushPreferences: PushPreferences
) {

    fun setPushEnabled(enabled: Boolean) {
        pushPreferences.setCampaignEnabled(enabled)
    }
}
