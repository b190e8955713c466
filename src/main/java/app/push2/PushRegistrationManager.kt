/*
 * Registers the signed-in user for push after a wait. It stores the session token, cdcuid and gjwt
 * token, then updates the device, sends the stored push permission if needed, sets the contact and
 * syncs unread messages. The job is kept in a shared companion field so unregistration can cancel
 * it.
 */
package app.push2

import app.prefs.AppPreferences
import app.push3.SetZenvotoContactUseCase
import app.push4.PushInformationUpdateTrigger
import app.resources2.SessionStore
import app.servicelocator.UnreadInboxSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import push.device.UpdateDeviceUseCase
import javax.inject.Inject

class PushRegistrationManager @Inject constructor(
    private val pushWrapper: SessionStore,
    private val preferences: AppPreferences,
    private val updateDeviceUseCase: UpdateDeviceUseCase,
    private val scope: CoroutineScope,
    private val storeGjwtTokenUseCase: GjwtTokenSaver,
    private val sendStoredPushPermissionToCdcIfNeededUseCase: PushInformationUpdateTrigger,
    private val setZenvotoContactUseCase: SetZenvotoContactUseCase,
    private val handleUnreadMessagesUseCase: UnreadInboxSync
) {

    /**
     * Returns at once; every step runs later inside scope, in the order written. A sign-out cancels
     * the steps not yet run.
     */
    fun registerPush(cdcUid: String, gjwtToken: String) {
        // Each call overwrites the field without cancelling the earlier job, so only the latest
        // job can be cancelled by unregistration.
        pendingRegistration = scope.launch {
            // Waits 5000 milliseconds first; a cancel during this wait skips every step.
            delay(5000)
            pushWrapper.storeSessionToken(cdcUid)
            preferences.cdcuid = cdcUid
            storeGjwtTokenUseCase.saveGjwtToken(gjwtToken)
            updateDeviceUseCase.execute()
            sendStoredPushPermissionToCdcIfNeededUseCase.sendIfNeeded()
            setZenvotoContactUseCase.setContact(cdcUid)
            handleUnreadMessagesUseCase.syncUnreadMessages()
        }
    }

    companion object {
        /** The latest registration; PushUnregistrationManager cancels it before it clears the user. */
        @Volatile
        internal var pendingRegistration: Job? = null
    }
}
