/*
 * Turns a marketing toggle value into one ConsentAction, choosing the variant from the system
 * permission and from whether consent was shown from settings. It sends that action to the state
 * machine and then resets the settings flag.
 */
package app.push.permission

import app.resources2.PushPreferences
import consent.flow.ConsentAction
import app.prefs.AppPreferences

class PushStateResolver @javax.inject.Inject constructor(
    private val ntsPreferences: AppPreferences,
    private val pushPreferences: PushPreferences,
    private val stateManager: PushPermissionStateMachine
) {

    fun applyResolvedState(isMarketingToggleEnabled: Boolean) {
        // The action is resolved before the flag is cleared; for example, toggle true with no
        // system permission and the flag set gives AcceptConsentFromSettings, and the next call
        // then sees the flag as false.
        val action = resolveState(isMarketingToggleEnabled)
        stateManager.processEvent(action)
        clearNtsFlag()
    }

    private fun resolveState(isMarketingToggleEnabled: Boolean): ConsentAction {
        return if (isMarketingToggleEnabled) {
            if (pushPreferences.isSystemPermissionGranted) {
                ConsentAction.AcceptSystemPush
            } else if (ntsPreferences.isConsentShownFromSettings) {
                ConsentAction.AcceptConsentFromSettings
            } else {
                ConsentAction.AcceptConsent
            }
        } else {
            if (ntsPreferences.isConsentShownFromSettings) {
                ConsentAction.DenyConsentFromSettings
            } else {
                ConsentAction.DenyConsent
            }
        }
    }

    private fun clearNtsFlag() {
        ntsPreferences.isConsentShownFromSettings = false
    }
}
