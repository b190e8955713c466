/*
 * Fetches the Firebase Cloud Messaging registration token asynchronously and calls the supplied
 * callback only on success. On failure it logs the exception and never calls the callback. For an
 * `IOException` whose message contains TOO_MANY_REGISTRATIONS, it also deletes the token.
 */
package app.push3

import app.prefs.AppLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import javax.inject.Inject

class GetAndForwardFirebasePushTokenUseCase @Inject constructor() {
    fun getAndForward(tokenUpdate: (String) -> Unit) {
        // This returns at once. The listener runs later, when the Play services task completes.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onTokenTask(tokenUpdate, task) }
    }

    companion object {
        private fun onTokenTask(tokenUpdate: (String) -> Unit, task: Task<String>) {
            if (!task.isSuccessful) {
                task.exception?.let { AppLogger.logThrowable("GetAndForwardFirebasePushTokenUseCase", it) }
                if (task.exception is IOException && task.exception?.message?.contains("TOO_MANY_REGISTRATIONS") == true) {
                    AppLogger.logDebug("GetAndForwardFirebasePushTokenUseCase", "Delete Firebase token because of TOO_MANY_REGISTRATIONS error")
                    // The task returned by `deleteToken` is not observed, so its outcome is
                    // neither logged nor awaited.
                    FirebaseMessaging.getInstance().deleteToken()
                }

                return
            }

            val pushToken: String? = task.result
            AppLogger.logDebug("GetAndForwardFirebasePushTokenUseCase", "Fetching FCM registration token successful.")

            // A successful task whose result is null throws `NullPointerException` here instead of
            // invoking the callback.
            tokenUpdate(pushToken!!)
        }
    }
}
