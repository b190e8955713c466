/*
 * Compares the live notification permission and channel state with the copy kept in
 * PushPreferences. When the two differ, it writes the live values back, marks the permission as
 * changed and feeds the combined result into the permission state machine. checkAndUpdate is the
 * entry point: it reads both snapshots, compares them with != and calls applyPermissionStatus only
 * on a mismatch. The changed flag set here is what PushInformationUpdateTrigger checks before it
 * queues a send.
 */
package app.push4

import app.lanneza.PushPreferenceVibrateToggle
import app.prefs.AppLogger
import app.push.permission.PushPermissionStateMachine
import app.resources2.PushPreferences
import com.talsarex.push.preferences.SystemPushPermissionStatus
import consent.flow.ConsentAction
import javax.inject.Inject

class CheckAndUpdateStoredSystemPushPermissionUseCase @Inject constructor(
    private val isSystemPushPermissionGrantedUseCase: IsSystemPushPermissionGrantedUseCase,
    private val isPushChannelActiveUseCase: IsPushChannelActiveUseCase,
    private val pushPreferences: PushPreferences,
    private val updateSystemPushPreferencesUseCase: PushPreferenceVibrateToggle,
    private val stateMachine: PushPermissionStateMachine,
) {
    companion object

    fun readSystemPushPermissionStatus(): SystemPushPermissionStatus {
        val isSystemPermissionGranted = isSystemPushPermissionGrantedUseCase.isSystemPushPermissionGranted()
        // The channel counts as active only when the use case returns ACTIVE; any other
        // ChannelState value is treated as inactive.
        val isChannelActive = isPushChannelActiveUseCase() == IsPushChannelActiveUseCase.ChannelState.ACTIVE
        return SystemPushPermissionStatus(
            isSystemPermissionGranted = isSystemPermissionGranted,
            isChannelActive = isChannelActive,
        )
    }

    fun readStoredPushPermissionStatus(): SystemPushPermissionStatus {
        val isSystemPermissionGranted = pushPreferences.isSystemPermissionGranted
        val isChannelActive = pushPreferences.isChannelActive
        return SystemPushPermissionStatus(
            isSystemPermissionGranted = isSystemPermissionGranted,
            isChannelActive = isChannelActive,
        )
    }

    /**
     * Both conditions must hold for AcceptSystemPush; for example, permission granted but channel
     * inactive produces DenySystemPush.
     */
    fun updateStateMachine(status: SystemPushPermissionStatus) {
        // update state machine
        stateMachine.processEvent(
            if (status.isSystemPermissionGranted && status.isChannelActive) {
                ConsentAction.AcceptSystemPush
            } else {
                ConsentAction.DenySystemPush
            }
        )
    }

    fun checkAndUpdate() {
        val permissionStatus = readSystemPushPermissionStatus()
        val pushPreferenceStatus = readStoredPushPermissionStatus()
        // If the stored values already match the live ones, nothing is written, so the changed
        // flag and the state machine stay as they are.
        if (pushPreferenceStatus != permissionStatus) {
            applyPermissionStatus(permissionStatus)
        }
    }

    fun applyPermissionStatus(status: SystemPushPermissionStatus) {
        // The granted flag is written through the injected toggle, while the channel flag is
        // written directly on pushPreferences.
        updateSystemPushPreferencesUseCase.setPushVibrateEnabled(status.isSystemPermissionGranted)
        pushPreferences.setChannelActive(status.isChannelActive)
        // Setting this flag makes PushInformationUpdateTrigger.shouldSendPushInformation report a
        // send as due; sendIfNeeded clears it again.
        pushPreferences.setPermissionChanged(true)
        updateStateMachine(status)
        AppLogger.logDebug(
            "CheckAndUpdateStoredSystemPushPermissionUseCase",
            "Current push permission status:\nsystem push permission = ${if (status.isSystemPermissionGranted) "GRANTED" else "NOT GRANTED"}\nchannel = ${if (status.isChannelActive) "ACTIVE" else "NOT ACTIVE"}"
        )
    }
}
