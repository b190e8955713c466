/*
 * Turns Airship's callback listeners into suspend functions that return the channel ID and the
 * push token. Each function returns at once if the value is already available. Otherwise it
 * registers a listener that removes itself on its first callback and resumes the coroutine, and
 * cancellation also removes it. Both listener paths go through resumeIfActive, so a callback that
 * arrives after the coroutine has finished does not throw into the SDK.
 */
package push.device

import app.prefs.AppLogger
import app.resources2.MobileServicesConfig
import com.urbanairship.UAirship
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.push.PushTokenListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class AirshipPushIdentifierProvider(
    private val airship: UAirship,
    private val mobileServicesConfig: MobileServicesConfig,
) : PushIdentifierProvider {

    /**
     * Suspends until a channel ID exists; if no channel is ever created, only cancellation ends
     * the wait.
     */
    override suspend fun fetchChannelId(): String =
        suspendCancellableCoroutine { cont ->
            val existingId = airship.channel.id
            if (existingId != null) {
                cont.resume(existingId)
                return@suspendCancellableCoroutine
            }

            val listener = object : AirshipChannelListener {
                override fun onChannelCreated(channelId: String) {
                    airship.channel.removeChannelListener(this)
                    cont.resumeIfActive(channelId)
                }

                // Either callback is accepted, and whichever fires first supplies the ID.
                override fun onChannelUpdated(channelId: String) {
                    airship.channel.removeChannelListener(this)
                    cont.resumeIfActive(channelId)
                }
            }

            // The listener removes itself when it fires, or is removed on cancellation.
            airship.channel.addChannelListener(listener)
            cont.invokeOnCancellation {
                airship.channel.removeChannelListener(listener)
            }
        }

    /**
     * The return type is nullable, but every path here resumes with a non-null token, so callers
     * wait until a token arrives.
     */
    override suspend fun fetchPushToken(): String? =
        suspendCancellableCoroutine { cont ->
            airship.pushManager.pushToken?.let {
                cont.resume(it)
                return@suspendCancellableCoroutine
            }

            val listener = object : PushTokenListener {
                override fun onPushTokenReceived(token: String) {
                    airship.pushManager.removePushTokenListener(this)
                    cont.resumeIfActive(token)
                }
            }
            airship.pushManager.addPushTokenListener(listener)
            cont.invokeOnCancellation {
                airship.pushManager.removePushTokenListener(listener)
            }
        }

    /**
     * The isActive check skips resuming once the coroutine has completed or been cancelled. An
     * IllegalStateException from resume, for example when two callbacks both pass the check, is
     * reported through AppLogger instead of propagating into the listener callback.
     */
    private fun CancellableContinuation<String>.resumeIfActive(value: String) {
        if (!isActive) return
        try {
            resume(value)
        } catch (e: IllegalStateException) {
            AppLogger.reportThrowable("AirshipPushIdentifierProvider", e)
        }
    }
}
