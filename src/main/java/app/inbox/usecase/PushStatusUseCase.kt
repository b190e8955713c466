/*
 * Reports push as enabled exactly when the push preferences grant consent.
 */
package app.inbox.usecase

import app.resources2.PushPreferences

class PushStatusUseCase @javax.inject.Inject constructor(private val pushPreferences: PushPreferences) {
    fun isEnabled(): Boolean {
        return pushPreferences.isZenvotoConsentGranted
    }
}
