package app.lanneza

import app.resources2.PushPreferences

class PushPreferenceEnabler(
    val pushPreferences: PushPreferences
) {

    /**
     * Writes the campaign preference flag.
     */
    fun setPushEnabled(enabled: Boolean) {
        pushPreferences.setCampaignEnabled(enabled)
    }
}
