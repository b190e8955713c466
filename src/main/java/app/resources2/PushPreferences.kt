/*
 * Stores push-permission and consent flags in a SharedPreferences store through typed getters and
 * setters. Key names come from string resources and are resolved once, when the object is built.
 * Each setter writes a single key through the androidx edit extension, which uses apply by
 * default. Getters read the store on every access, so they reflect earlier setter writes, while
 * hasStoredPermissionState is fixed at construction.
 */
package app.resources2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit

class PushPreferences(
    private val prefs: SharedPreferences,
    context: Context,
) {

    /**
     * Key strings are resolved once here, and every getter and setter below reuses them.
     */
    private val keys = PreferenceKeys(context.resources)

    // Captured once at construction, before any later writes to the campaign key.
    val hasStoredPermissionState: Boolean = prefs.contains(keys.campaignEnabledKey)

    /**
     * Defaults to true when the key was never written, so a fresh store reports a change until
     * setPermissionChanged(false) is saved.
     */
    val isPermissionChanged: Boolean
        get() = prefs.getBoolean(keys.permissionChangedKey, true)

    fun setPermissionChanged(value: Boolean) {
        prefs.edit { putBoolean(keys.permissionChangedKey, value) }
    }

    /**
     * Both a missing key and a stored null give an empty string, so callers never receive null.
     */
    val permissionState: String
        get() = prefs.getString(keys.permissionStateKey, "") ?: ""

    fun setPermissionState(value: String) {
        prefs.edit { putString(keys.permissionStateKey, value) }
    }

    /**
     * Returns false both when nothing is stored and when false is stored; hasStoredPermissionState
     * is what separates the two cases.
     */
    val isCampaignEnabled: Boolean
        get() = prefs.getBoolean(keys.campaignEnabledKey, false)

    fun setCampaignEnabled(value: Boolean) {
        prefs.edit { putBoolean(keys.campaignEnabledKey, value) }
    }

    val isSystemPermissionGranted: Boolean
        get() = prefs.getBoolean(keys.systemGrantedKey, false)

    fun setSystemPermissionGranted(value: Boolean) {
        prefs.edit { putBoolean(keys.systemGrantedKey, value) }
    }

    /**
     * Returns 0 when the key was never written; the setter stores whatever value it is given.
     */
    val deniedCount: Int
        get() = prefs.getInt(keys.deniedCountKey, 0)

    fun setDeniedCount(value: Int) {
        prefs.edit { putInt(keys.deniedCountKey, value) }
    }

    val isAirshipConsentGranted: Boolean
        get() = prefs.getBoolean(keys.airshipConsentKey, false)

    fun setAirshipConsentGranted(value: Boolean) {
        prefs.edit { putBoolean(keys.airshipConsentKey, value) }
    }

    val isChannelActive: Boolean
        get() = prefs.getBoolean(keys.channelActiveKey, false)

    fun setChannelActive(value: Boolean) {
        prefs.edit { putBoolean(keys.channelActiveKey, value) }
    }

    val isZenvotoConsentGranted: Boolean
        get() = prefs.getBoolean(keys.zenvotoConsentKey, false)

    fun setZenvotoConsentGranted(value: Boolean) {
        prefs.edit { putBoolean(keys.zenvotoConsentKey, value) }
    }

    /**
     * Holds eight key names read from string resources, one for each stored value.
     */
    class PreferenceKeys(resources: Resources) {
        val systemGrantedKey = resources.getString(StringResources.pref_system_push_permission_granted)
        val permissionChangedKey = resources.getString(StringResources.pref_have_system_push_permission_changed)
        val channelActiveKey = resources.getString(StringResources.pref_channel_active)
        val permissionStateKey = resources.getString(StringResources.pref_push_permission_state)
        val campaignEnabledKey = resources.getString(StringResources.pref_push_campaign_enabled)
        val airshipConsentKey = resources.getString(StringResources.pref_airship_push_consent_granted)
        val zenvotoConsentKey = resources.getString(StringResources.pref_zenvoto_push_consent_granted)
        val deniedCountKey = resources.getString(StringResources.times_push_permissions_denied)
    }

    companion object {
        const val SIZE = 8
    }
}
