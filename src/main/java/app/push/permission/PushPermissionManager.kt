/*
 * Decides what happens to push notifications when refresh runs. If push is fully enabled it turns
 * the Airship wrapper on. Otherwise it asks for the notification permission or emits the denied
 * rationale. A permission request runs on ioScope and ends in one of three ways: an inactive
 * channel emits the denied rationale, a grant or denial is passed to PushPermissionStateMachine as
 * a ConsentAction, and each denial also raises the denied count in PushPreferences. That count
 * feeds wasPermissionRequested, which refresh checks.
 */
package app.push.permission

import app.permission2.Permission
import app.permission2.PermissionOutcome
import app.permission2.PermissionRequester
import app.prefs.AndroidVersionCheck
import app.push4.IsPushChannelActiveUseCase
import app.push4.IsPushChannelActiveUseCase.ChannelState
import app.push4.IsSystemPushPermissionGrantedUseCase
import app.resources2.AirshipPushWrapper
import app.resources2.PushPreferences
import consent.flow.ConsentAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PushPermissionManager @javax.inject.Inject constructor(
    private val permissionContract: PermissionRequester,
    private val pushPreferences: PushPreferences,
    private val airshipPushWrapper: AirshipPushWrapper,
    private val stateMachine: PushPermissionStateMachine,
    private val isSystemPushPermissionGrantedUseCase: IsSystemPushPermissionGrantedUseCase,
    private val ioScope: CoroutineScope,
    private val isAndroid13OrHigher: AndroidVersionCheck,
    private val isPushChannelActiveUseCase: IsPushChannelActiveUseCase,
) {
    /**
     * Recomputed on every read and true only when both hold: the system permission is granted and
     * the channel state is ACTIVE.
     */
    val isPushEnabled: Boolean
        get() = isSystemPushPermissionGrantedUseCase.isSystemPushPermissionGranted()
                && isPushChannelActiveUseCase() == ChannelState.ACTIVE

    fun refresh() {
        when {
            isPushEnabled -> airshipPushWrapper.enable()
            // This branch is checked only when push is not enabled. With deniedCount 0 or 1 on
            // Android 13+ it requests; on older versions, or when the count equals 2, it falls
            // through to the denied rationale.
            !wasPermissionRequested() && isAndroid13OrHigher.check() -> {
                requestPermission()
            }

            else -> stateMachine.emitDeniedEvent()
        }
    }

    // The system dialog is only shown while fewer than two denials are recorded
    fun wasPermissionRequested() = pushPreferences.deniedCount == DENIED_COUNT_REFRESH

    /**
     * Returns immediately; the outcome is handled later inside the launched coroutine.
     */
    fun requestPermission() {
        ioScope.launch {
            // An INACTIVE channel skips the system prompt entirely and leaves the denied count
            // unchanged.
            if (isPushChannelActiveUseCase() == ChannelState.INACTIVE) {
                stateMachine.emitDeniedEvent()
                return@launch
            }

            when (permissionContract.requestPermissionIfMissing(Permission.NotificationPermission)) {
                PermissionOutcome.Granted -> {
                    stateMachine.processEvent(ConsentAction.AcceptSystemPush)
                }

                PermissionOutcome.Denied -> {
                    stateMachine.processEvent(ConsentAction.DenySystemPush)
                    // Read-then-write increment, e.g. 1 becomes 2, after which
                    // wasPermissionRequested is true and refresh no longer requests.
                    pushPreferences.setDeniedCount(pushPreferences.deniedCount + 1)
                }
            }
        }
    }

    companion object {
        private const val DENIED_COUNT_REFRESH = 2
    }
}
