/*
 * Signs the user out of push in one coroutine. After stopping any pending registration, it clears
 * the session token, cdcuid and in-memory gjwt token, updates the device, cancels device update
 * work, clears the contact and syncs unread messages.
 */
package app.push2

import app.prefs.AppPreferences
import app.push3.ClearZenvotoContactUseCase
import app.push4.CharBuffer
import app.push4.ZenvotoUpdateDeviceWorkCanceller
import app.resources2.SessionStore
import app.servicelocator.UnreadInboxSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import push.device.UpdateDeviceUseCase
import javax.inject.Inject

class PushUnregistrationManager @Inject constructor(
    private val pushWrapper: SessionStore,
    private val preferences: AppPreferences,
    private val updateDeviceUseCase: UpdateDeviceUseCase,
    private val scope: CoroutineScope,
    private val gjwtInMemoryStorage: CharBuffer,
    private val stopRunningZenvotoUpdateDeviceCall: ZenvotoUpdateDeviceWorkCanceller,
    private val removeZenvotoContactUseCase: ClearZenvotoContactUseCase,
    private val handleUnreadMessagesUseCase: UnreadInboxSync
) {

    /**
     * Returns the launched job so a caller can wait for sign-out to finish.
     */
    fun unregisterPush(): Job {
        return scope.launch {
            // A registration still waiting or running is stopped first, so it cannot store the
            // signed-out user again afterwards.
            PushRegistrationManager.pendingRegistration?.cancelAndJoin()
            // These three clears undo the first three stores of registration, in the same order.
            pushWrapper.storeSessionToken(null)
            preferences.cdcuid = null
            gjwtInMemoryStorage.clear()
            updateDeviceUseCase.execute()
            stopRunningZenvotoUpdateDeviceCall.cancelUpdateWork()
            removeZenvotoContactUseCase.clearContact()
            handleUnreadMessagesUseCase.syncUnreadMessages()
        }
    }
}
