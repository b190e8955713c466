/*
 * Decides whether the stored push settings need reporting and, if so, hands a snapshot to
 * ZenvotoUpdateDeviceScheduler. A send needs a logged-in user plus either the stored changed flag
 * or force. The snapshot is built only from stored values: permission, channel, campaign and
 * cdcuid.
 */
package app.push4

import javax.inject.Inject
import app.prefs.AppPreferences
import app.prefs.LoginStateChecker
import app.resources2.PushPreferences
import com.talsarex.push.preferences.PushInformationForCdc
import com.talsarex.push.preferences.SystemPushPermissionStatus

class PushInformationUpdateTrigger @Inject constructor(
    private val isUserLoggedInUseCase: LoginStateChecker,
    private val enqueueZenvotoUpdateDeviceCall: ZenvotoUpdateDeviceScheduler,
    private val pushPreferences: PushPreferences,
    private val ntsPreferences: AppPreferences,
) {
    fun sendIfNeeded(force: Boolean = false) {
        if (!shouldSendPushInformation(force)) {
            return
        }
        // The flag is cleared before the work is queued; ZenvotoUpdateDeviceWorkCanceller sets it
        // back to true, so a cancelled send is retried on a later call.
        pushPreferences.setPermissionChanged(false)
        enqueueZenvotoUpdateDeviceCall.enqueueUpdate(buildPushInformation())
    }

    fun shouldSendPushInformation(force: Boolean): Boolean {
        // force bypasses only the changed-flag check, never the login check.
        return isUserLoggedInUseCase.hasNonBlankValue() &&
                (pushPreferences.isPermissionChanged || force)
    }

    fun readSystemPushPermissionStatus(): SystemPushPermissionStatus {
        val isSystemPermissionGranted = pushPreferences.isSystemPermissionGranted
        val isChannelActive = pushPreferences.isChannelActive
        return SystemPushPermissionStatus(
            isSystemPermissionGranted = isSystemPermissionGranted,
            isChannelActive = isChannelActive,
        )
    }

    fun buildPushInformation(): PushInformationForCdc {
        val status = readSystemPushPermissionStatus()
        // Opt-in needs both flags; for example, granted true with channel inactive is reported as
        // false.
        val isSystemPushOptInGranted = status.isSystemPermissionGranted && status.isChannelActive
        val isPushCampaignGranted = pushPreferences.isCampaignEnabled
        val cdcUid = ntsPreferences.cdcuid
        return PushInformationForCdc(
            isSystemPushOptInGranted = isSystemPushOptInGranted,
            isPushCampaignEnabled = isPushCampaignGranted,
            cdcUid = cdcUid
        )
    }
}
