/*
 * Turns permission callbacks and a settings toggle into ConsentAction events on
 * PushPermissionStateMachine; each method sends exactly one fixed action and holds no state of its
 * own.
 */
package app.push.permission

import consent.flow.ConsentAction
import javax.inject.Inject

class PushStateDispatcher @Inject constructor(private val stateMachine: PushPermissionStateMachine) {

    fun sendPermissionRequested() {
        stateMachine.processEvent(ConsentAction.AcceptMarketingCampaign)
    }

    fun sendPermissionGranted() {
        stateMachine.processEvent(ConsentAction.DenyMarketingCampaign)
    }

    fun sendPermissionDenied() {
        stateMachine.processEvent(ConsentAction.RequestMarketingCampaign)
    }
    
    fun sendPermissionChanged(enabled: Boolean) {
        val action = if (enabled) ConsentAction.DisableMarketingCampaignFromSettings else ConsentAction.EnableMarketingCampaignFromSettings
        stateMachine.processEvent(action)
    }
}
