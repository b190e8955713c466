/*
 * Applies the side effects for each consent state by switching the Airship notifications flag, the
 * marketing push preference, the push vibrate preference and the Airship wrapper in groups chosen
 * per state. On InitialConsentAccepted it instead refreshes the system permission on Android 13
 * and later, or feeds an event back into the state machine through PushStateDispatcher on older
 * versions. It keeps no state, so every call acts only on the state passed in.
 */
package app.push.permission

import app.resources2.AirshipPushWrapper
import android.os.Build
import consent.flow.ConsentState
import platform.AndroidVersion
import app.lanneza.AirshipNotificationsToggle
import app.lanneza.PushPreferenceEnabler
import app.lanneza.PushPreferenceVibrateToggle

class PushStateHandler @javax.inject.Inject constructor(
    private val updateAirshipNotificationsEnabledUseCase: AirshipNotificationsToggle,
    private val updateMarketingCampaignPreferences: PushPreferenceEnabler,
    private val airshipPushWrapper: AirshipPushWrapper,
    private val updateSystemPushPreferencesUseCase: PushPreferenceVibrateToggle,
    private val systemPushPermissionManager: PushPermissionManager,
    private val marketingCampaignManager: PushStateDispatcher,
) {

    fun handleState(state: ConsentState) {
        when (state) {
            // Initial changes nothing, so the preferences keep whatever values they already had.
            ConsentState.Initial -> {}
            ConsentState.InitialConsentDenied -> {
                disableSystemPushAndMarketing()
            }

            ConsentState.InitialConsentAccepted -> {
                requestSystemPermission()
            }

            ConsentState.SystemPushDenied -> {
                disableAll()
            }

            ConsentState.MarketingCampaignDenied -> {
                disableMarketingCampaigns()
            }

            ConsentState.MarketingCampaignAccepted -> {
                enableMarketingCampaigns()
            }

            ConsentState.AllSystemsGreen -> {
                enableAll()
            }

            ConsentState.ConsentDeniedFromSettings -> {
                disableAirshipPush()
            }

            ConsentState.ConsentAcceptedFromSettings -> {
                enableAirshipPush()
            }
        }
    }

    private fun setAllEnabled(enabled: Boolean) {
        updateAirshipNotificationsEnabledUseCase.setNotificationsEnabled(enabled)
        updateMarketingCampaignPreferences.setPushEnabled(enabled)
        updateSystemPushPreferencesUseCase.setPushVibrateEnabled(enabled)
        airshipPushWrapper.enable()
    }

    private fun enableAll() {
        setAllEnabled(true)
    }

    private fun disableAll() {
        setAllEnabled(false)
    }

    /**
     * Unlike setAllEnabled, this leaves the vibrate preference untouched, so accepting from
     * settings does not change it.
     */
    private fun enableAirshipPush() {
        updateAirshipNotificationsEnabledUseCase.setNotificationsEnabled(true)
        updateMarketingCampaignPreferences.setPushEnabled(true)
        airshipPushWrapper.enable()
    }

    private fun disableAirshipPush() {
        updateAirshipNotificationsEnabledUseCase.setNotificationsEnabled(false)
        updateMarketingCampaignPreferences.setPushEnabled(false)
        airshipPushWrapper.disable()
    }


    private fun requestSystemPermission() {
        // The runtime notification permission exists from Android 13 on
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
            systemPushPermissionManager.refresh()
        } else {
            // Below Android 13 there is no runtime prompt to check, so an event goes straight back
            // into the state machine instead of a system permission refresh.
            marketingCampaignManager.sendPermissionDenied()
        }
    }

    /**
     * Runs the same three steps as disableAirshipPush.
     */
    private fun disableSystemPushAndMarketing() {
        updateAirshipNotificationsEnabledUseCase.setNotificationsEnabled(false)
        updateMarketingCampaignPreferences.setPushEnabled(false)
        airshipPushWrapper.disable()
    }

    /**
     * Touches only the marketing preference and the wrapper; the Airship notifications flag and
     * the vibrate preference keep their values.
     */
    private fun enableMarketingCampaigns() {
        updateMarketingCampaignPreferences.setPushEnabled(true)
        airshipPushWrapper.enable()
    }

    private fun disableMarketingCampaigns() {
        updateMarketingCampaignPreferences.setPushEnabled(false)
        airshipPushWrapper.enable()
    }
}
