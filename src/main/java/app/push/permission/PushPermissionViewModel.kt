/*
 * Links the consent state machine to the UI: every consent state from the state holder is applied
 * by PushStateHandler and followed by a device sync, and is also mapped to a Boolean telling
 * whether marketing push is on. Toggle calls go through PushStateResolver, and consent effects
 * become web events or a system permission refresh. All collectors run in uiScope and are started
 * before PushSyncManager.sync() is called.
 */
package app.push.permission

import app.push4.PushInformationUpdateTrigger
import com.talsarex.hybrid.event.NativeToWebEvent
import consent.flow.ConsentEffect
import consent.flow.ConsentState
import push.device.UpdateDeviceUseCase
import app.event.dispatch.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pushsync.PushSyncManager

class PushPermissionViewModel @javax.inject.Inject constructor(
    private val updateDeviceUseCase: UpdateDeviceUseCase,
    private val sendStoredPushPermissionToCdcIfNeededUseCase: PushInformationUpdateTrigger,
    private val pushPermissionStateProxy: PushPermissionStateHolder,
    permissionStateStorage: PushSyncManager,
    private val pushPermissionConsentManager: PushStateResolver,
    private val systemPushPermissionManager: PushPermissionManager,
    private val permissionStateHandler: PushStateHandler,
    uiEventEmitter: UiEventEmitter,
    private val eventDispatcher: EventDispatcher,
    private val uiScope: CoroutineScope,
) {

    /**
     * Starts false, so marketing reads as off until the first consent state arrives.
     */
    private val mutableState = MutableStateFlow(false)
    val state: Flow<Boolean> = mutableState.asStateFlow()

    val uiEvents: SharedFlow<ConsentEffect> = uiEventEmitter.uiEventsFlow

    init {
        observePermissionState()
        observeMarketingVisibility()
        collectUiEvents()
        permissionStateStorage.sync()
    }

    fun disablePushConsent() {
        pushPermissionConsentManager.applyResolvedState(isMarketingToggleEnabled = false)
    }

    fun enablePushConsent() {
        pushPermissionConsentManager.applyResolvedState(isMarketingToggleEnabled = true)
    }

    /**
     * Each call launches another collector, so calling this again after init would handle every
     * effect twice.
     */
    fun collectUiEvents() {
        uiScope.launch {
            uiEvents.collect(UiEventHandler())
        }
    }

    fun navigateBackToSettings() = eventDispatcher.dispatch(NativeToWebEvent.NavigateBackToSettings)

    /**
     * Collects the same flow as observeMarketingVisibility in a separate coroutine, so each state
     * reaches both collectors with no fixed order between them.
     */
    private fun observePermissionState() {
        pushPermissionStateProxy.stateFlow
            .onEach { state ->
                permissionStateHandler.handleState(state)
                syncDeviceState()
            }
            .launchIn(uiScope)
    }

    private fun observeMarketingVisibility() {
        pushPermissionStateProxy.stateFlow
            .onEach { state ->
                mutableState.update {
                    // True only for these three states, so InitialConsentAccepted gives false;
                    // since a StateFlow skips equal values, moving from AllSystemsGreen to
                    // MarketingCampaignAccepted emits nothing new.
                    state in listOf(
                        ConsentState.AllSystemsGreen,
                        ConsentState.MarketingCampaignAccepted,
                        ConsentState.ConsentAcceptedFromSettings
                    )
                }
            }
            .launchIn(uiScope)
    }

    private fun syncDeviceState() {
        // A new coroutine is launched per state, so a burst of states starts several syncs.
        uiScope.launch {
            sendStoredPushPermissionToCdcIfNeededUseCase.sendIfNeeded(true)
            updateDeviceUseCase.execute()
        }
    }

    /**
     * Inner so it can call the view model's dispatcher, permission manager and navigation method.
     */
    private inner class UiEventHandler : FlowCollector<ConsentEffect> {

        override suspend fun emit(value: ConsentEffect) {
            when (value) {
                ConsentEffect.NavigateBackToSettings -> {
                    navigateBackToSettings()
                }

                ConsentEffect.ShowMarketingCampaignDialog -> {
                    eventDispatcher.dispatch(NativeToWebEvent.ShowMarketingCampaignDialog)
                }

                ConsentEffect.CheckSystemPushPermissions -> {
                    systemPushPermissionManager.refresh()
                }

                ConsentEffect.ShowNoPermissionRationale -> {}
                ConsentEffect.ShowConsentNeededDialog -> {}
            }
        }
    }
}
