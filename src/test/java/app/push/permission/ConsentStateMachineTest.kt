/*
 * Checks single transitions of PushPermissionStateMachine on API 35. Each check forces a start
 * state into the shared holder, sends one action and reads the holder back. Transitions are
 * therefore tested one at a time, regardless of the path that would normally lead to them. Side
 * effects go to UiEventEmitter. Because the scope is Unconfined, the collector started in init
 * appends them to effects right away, so each test sees exactly the effects its own calls
 * produced.
 */
package app.push.permission

import app.prefs.AndroidVersionCheck
import consent.flow.ConsentAction
import consent.flow.ConsentEffect
import consent.flow.ConsentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each consent state answers one event as the push-consent state machine defines it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConsentStateMachineTest {
    /**
     * Unconfined runs launched work on the calling thread, so effects are collected before
     * processEvent returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val holder = PushPermissionStateHolder()
    private val emitter = UiEventEmitter(scope)
    private val machine = PushPermissionStateMachine(AndroidVersionCheck(), emitter, holder, scope)
    private val effects = mutableListOf<ConsentEffect>()

    init {
        // The collector is registered before any event is processed, so no effect is missed.
        emitter.uiEventsFlow.onEach { effects += it }.launchIn(scope)
    }

    /**
     * Overwrites whatever state the previous call left, so the checks do not depend on each
     * other's order.
     */
    private fun from(state: ConsentState, action: ConsentAction): ConsentState {
        holder.setState(state)
        machine.processEvent(action)
        return holder.getState()
    }

    @Test
    fun everyStateMovesOnItsEvent() {
        assertEquals(ConsentState.InitialConsentAccepted, from(ConsentState.Initial, ConsentAction.AcceptConsent))
        assertEquals(ConsentState.SystemPushDenied, from(ConsentState.InitialConsentAccepted, ConsentAction.DenySystemPush))
        assertEquals(ConsentState.AllSystemsGreen, from(ConsentState.InitialConsentDenied, ConsentAction.AcceptConsent))
        assertEquals(ConsentState.AllSystemsGreen, from(ConsentState.ConsentDeniedFromSettings, ConsentAction.AcceptConsentFromSettings))
        assertEquals(ConsentState.MarketingCampaignDenied, from(ConsentState.ConsentAcceptedFromSettings, ConsentAction.DisableMarketingCampaign))
        assertEquals(ConsentState.MarketingCampaignAccepted, from(ConsentState.AllSystemsGreen, ConsentAction.EnableMarketingCampaignFromSettings))
        assertEquals(ConsentState.AllSystemsGreen, from(ConsentState.MarketingCampaignDenied, ConsentAction.AcceptMarketingCampaign))
        assertEquals(ConsentState.SystemPushDenied, from(ConsentState.MarketingCampaignAccepted, ConsentAction.DenySystemPush))
        assertEquals(ConsentState.AllSystemsGreen, from(ConsentState.SystemPushDenied, ConsentAction.AcceptSystemPush))
        // Of all nine transitions, exactly one emits an effect, NavigateBackToSettings.
        assertEquals(listOf(ConsentEffect.NavigateBackToSettings), effects)
    }

    @Test
    fun refusedSystemPermissionShowsRationaleAndKeepsState() {
        // The rationale case keeps the state unchanged and only emits an effect.
        assertEquals(ConsentState.InitialConsentAccepted, from(ConsentState.InitialConsentAccepted, ConsentAction.DenySystemPushShowRationale))
        assertEquals(listOf(ConsentEffect.ShowNoPermissionRationale), effects)
    }

    @Test
    fun settingsConsentOnAndroid13ChecksSystemPermission() {
        // On this API level, accepting from settings does not change the state; it first asks for
        // a system permission check.
        assertEquals(ConsentState.InitialConsentDenied, from(ConsentState.InitialConsentDenied, ConsentAction.AcceptConsentFromSettings))
        assertEquals(listOf(ConsentEffect.CheckSystemPushPermissions), effects)
        // stateName must round-trip through fromString.
        assertEquals(ConsentState.SystemPushDenied, ConsentState.fromString(ConsentState.SystemPushDenied.stateName))
    }
}
