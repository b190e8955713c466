/*
 * Moves the shared consent state in PushPermissionStateHolder in response to ConsentAction events.
 * processEvent reads the current state, computeNextState picks the transition function for that
 * state, and the result is logged and written back. Some transitions also launch one-off
 * ConsentEffect events through UiEventEmitter, and several of them leave the state unchanged. Any
 * action a state does not list keeps the current state.
 */
package app.push.permission

import app.prefs.AndroidVersionCheck
import app.prefs.AppLogger
import consent.flow.ConsentAction
import consent.flow.ConsentEffect
import consent.flow.ConsentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class PushPermissionStateMachine @Inject constructor(
    private val isAndroid13OrHigher: AndroidVersionCheck,
    private val uiEventEmitter: UiEventEmitter,
    private val pushPermissionStateProxy: PushPermissionStateHolder,
    private val ioScope: CoroutineScope,
) {
    /**
     * Read, compute and write happen as separate calls, so the result depends on the holder's
     * value at the moment getState is read.
     */
    fun processEvent(event: ConsentAction) {
        val currentState = pushPermissionStateProxy.getState()
        val newState = computeNextState(currentState, event)

        AppLogger.logDebug(
            TAG,
            "currentState: ${currentState::class.simpleName} -> event: $event -> new state: ${newState::class.simpleName}"
        )

        pushPermissionStateProxy.setState(newState)
    }

    /**
     * There is no else branch, so every ConsentState value must appear here; a new state needs its
     * own line. Transition function names do not match the state names, so go by this mapping.
     */
    private fun computeNextState(currentState: ConsentState, event: ConsentAction): ConsentState {
        return when (currentState) {
            ConsentState.Initial -> transitionFromIdle(event)
            ConsentState.InitialConsentAccepted -> transitionFromPrompting(event)
            ConsentState.InitialConsentDenied -> transitionFromEnabling(event)
            ConsentState.ConsentDeniedFromSettings -> transitionFromDenied(event)
            ConsentState.ConsentAcceptedFromSettings -> transitionFromRequesting(event)
            ConsentState.AllSystemsGreen -> transitionFromPending(event)
            ConsentState.MarketingCampaignDenied -> transitionFromAwaitingSettings(event)
            ConsentState.MarketingCampaignAccepted -> transitionFromActive(event)
            ConsentState.SystemPushDenied -> transitionFromInitializing(event)
        }
    }

    /**
     * From Initial only three actions move the state; e.g. AcceptSystemPush goes straight to
     * AllSystemsGreen, skipping the consent states.
     */
    private fun transitionFromIdle(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.AcceptConsent -> ConsentState.InitialConsentAccepted
            ConsentAction.DenyConsent -> ConsentState.InitialConsentDenied
            ConsentAction.AcceptSystemPush -> ConsentState.AllSystemsGreen
            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * Handles InitialConsentAccepted. Three actions stay in this state but launch an effect:
     * DenySystemPushShowRationale shows the no-permission rationale, RequestMarketingCampaign
     * shows the marketing dialog, and EnableMarketingCampaignFromSettings checks system push
     * permissions.
     */
    private fun transitionFromPrompting(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.AcceptSystemPush -> ConsentState.AllSystemsGreen
            ConsentAction.DenySystemPush -> ConsentState.SystemPushDenied
            ConsentAction.DenySystemPushShowRationale -> {
                emitDeniedEvent()
                ConsentState.InitialConsentAccepted
            }

            ConsentAction.AcceptMarketingCampaign -> ConsentState.AllSystemsGreen
            ConsentAction.DenyMarketingCampaign -> ConsentState.MarketingCampaignDenied

            ConsentAction.RequestMarketingCampaign -> {
                sendDefaultEvent()
                ConsentState.InitialConsentAccepted
            }

            ConsentAction.DisableMarketingCampaign -> ConsentState.MarketingCampaignDenied

            ConsentAction.EnableMarketingCampaignFromSettings -> {
                emitRequestEvent()
                pushPermissionStateProxy.getState()
            }

            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * Handles InitialConsentDenied. AcceptSystemPush, RequestMarketingCampaign, AcceptConsent and
     * AcceptMarketingCampaign all reach AllSystemsGreen, while the settings actions only launch
     * effects and stay put.
     */
    private fun transitionFromEnabling(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.AcceptSystemPush -> ConsentState.AllSystemsGreen
            ConsentAction.DenySystemPush -> ConsentState.SystemPushDenied
            ConsentAction.RequestMarketingCampaign -> {
                ConsentState.AllSystemsGreen
            }

            ConsentAction.AcceptConsent -> ConsentState.AllSystemsGreen
            ConsentAction.DenyConsent -> ConsentState.InitialConsentDenied
            ConsentAction.EnableMarketingCampaignFromSettings -> {
                emitPendingEvent()
                ConsentState.InitialConsentDenied
            }

            ConsentAction.AcceptMarketingCampaign -> ConsentState.AllSystemsGreen
            ConsentAction.AcceptConsentFromSettings -> {
                // Chooses the effect by OS version: Android 13 or higher checks system push
                // permissions, older versions show the marketing campaign dialog. The state is
                // unchanged either way.
                if (isAndroid13OrHigher.check()) {
                    emitRequestEvent()
                } else {
                    sendDefaultEvent()
                }
                ConsentState.InitialConsentDenied
            }

            ConsentAction.DenyConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.InitialConsentDenied
            }

            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * Handles ConsentDeniedFromSettings. Every listed action also navigates back to settings or
     * shows the consent-needed dialog; accepting consent or system push moves to AllSystemsGreen.
     */
    private fun transitionFromDenied(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.AcceptConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.AllSystemsGreen
            }

            ConsentAction.DenyConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.ConsentDeniedFromSettings
            }

            ConsentAction.EnableMarketingCampaignFromSettings,
            ConsentAction.RequestMarketingCampaign -> {
                emitPendingEvent()
                ConsentState.ConsentDeniedFromSettings
            }

            ConsentAction.AcceptSystemPush -> {
                emitPromptEvent()
                ConsentState.AllSystemsGreen
            }

            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * Handles ConsentAcceptedFromSettings. Only RequestMarketingCampaign reaches AllSystemsGreen;
     * either disable action moves to MarketingCampaignDenied.
     */
    private fun transitionFromRequesting(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.RequestMarketingCampaign -> ConsentState.AllSystemsGreen
            ConsentAction.DenyConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.ConsentDeniedFromSettings
            }

            ConsentAction.AcceptConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.ConsentAcceptedFromSettings
            }

            ConsentAction.DisableMarketingCampaign -> ConsentState.MarketingCampaignDenied

            ConsentAction.DisableMarketingCampaignFromSettings ->
                ConsentState.MarketingCampaignDenied

            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * Handles AllSystemsGreen. DenyConsent returns to InitialConsentDenied and DenySystemPush to
     * SystemPushDenied, while the two marketing settings actions pick the accepted or denied
     * marketing state.
     */
    private fun transitionFromPending(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.AcceptConsent -> ConsentState.AllSystemsGreen
            ConsentAction.DenyConsent -> ConsentState.InitialConsentDenied
            ConsentAction.EnableMarketingCampaignFromSettings ->
                ConsentState.MarketingCampaignAccepted

            ConsentAction.DisableMarketingCampaignFromSettings ->
                ConsentState.MarketingCampaignDenied

            ConsentAction.DenySystemPush -> ConsentState.SystemPushDenied
            ConsentAction.AcceptSystemPush -> ConsentState.AllSystemsGreen
            ConsentAction.DenyConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.ConsentDeniedFromSettings
            }

            ConsentAction.AcceptConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.AllSystemsGreen
            }

            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * Handles MarketingCampaignAccepted. AcceptConsentFromSettings navigates back to settings but
     * keeps this state rather than moving to AllSystemsGreen.
     */
    private fun transitionFromActive(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.DisableMarketingCampaign,
            ConsentAction.DisableMarketingCampaignFromSettings ->
                ConsentState.MarketingCampaignDenied

            ConsentAction.AcceptConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.MarketingCampaignAccepted
            }

            ConsentAction.DenyConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.ConsentDeniedFromSettings
            }

            ConsentAction.DenySystemPush -> ConsentState.SystemPushDenied
            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * Handles MarketingCampaignDenied. RequestMarketingCampaign and
     * EnableMarketingCampaignFromSettings both reach MarketingCampaignAccepted, and
     * AcceptMarketingCampaign goes further, to AllSystemsGreen.
     */
    private fun transitionFromAwaitingSettings(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.RequestMarketingCampaign -> ConsentState.MarketingCampaignAccepted
            ConsentAction.AcceptConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.ConsentAcceptedFromSettings
            }

            ConsentAction.DenyConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.ConsentDeniedFromSettings
            }

            ConsentAction.EnableMarketingCampaignFromSettings ->
                ConsentState.MarketingCampaignAccepted

            ConsentAction.DenySystemPush -> ConsentState.SystemPushDenied
            ConsentAction.AcceptMarketingCampaign -> ConsentState.AllSystemsGreen
            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * Handles SystemPushDenied. Only AcceptSystemPush leaves it for AllSystemsGreen, and
     * DenyConsentFromSettings leaves it for ConsentDeniedFromSettings; the other listed actions
     * launch effects and stay.
     */
    private fun transitionFromInitializing(event: ConsentAction): ConsentState {
        return when (event) {
            ConsentAction.AcceptSystemPush -> ConsentState.AllSystemsGreen
            ConsentAction.DenySystemPush -> ConsentState.SystemPushDenied
            ConsentAction.AcceptConsentFromSettings,
            ConsentAction.EnableMarketingCampaignFromSettings -> {
                emitRequestEvent()
                ConsentState.SystemPushDenied
            }

            ConsentAction.DenyConsentFromSettings -> {
                emitPromptEvent()
                ConsentState.ConsentDeniedFromSettings
            }

            ConsentAction.RequestMarketingCampaign -> {
                sendDefaultEvent()
                ConsentState.SystemPushDenied
            }

            else -> pushPermissionStateProxy.getState()
        }
    }

    /**
     * The ioScope coroutine only calls UiEventEmitter.emit, which launches again on its own scope.
     * The returned Job therefore finishes without waiting for subscribers to receive the effect.
     */
    private fun emitRequestEvent(): Job = ioScope.launch {
        uiEventEmitter.emit(ConsentEffect.CheckSystemPushPermissions)
    }

    /**
     * Public because PushPermissionManager emits the denied rationale without changing state.
     */
    fun emitDeniedEvent(): Job = ioScope.launch {
        uiEventEmitter.emit(ConsentEffect.ShowNoPermissionRationale)
    }

    private fun emitPendingEvent(): Job = ioScope.launch {
        uiEventEmitter.emit(ConsentEffect.ShowConsentNeededDialog)
    }

    private fun emitPromptEvent(): Job = ioScope.launch {
        uiEventEmitter.emit(ConsentEffect.NavigateBackToSettings)
    }

    // Emitted directly on the emitter's own scope, not through ioScope
    private fun sendDefaultEvent(): Job = uiEventEmitter.emit(ConsentEffect.ShowMarketingCampaignDialog)

    companion object {
        private const val TAG: String = "PushPermissionStateMachine"
    }
}
