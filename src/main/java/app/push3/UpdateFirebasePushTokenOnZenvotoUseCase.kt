/*
 * Passes a push token straight to the Zenvoto session store, with no check for blank or repeated
 * values.
 */
package app.push3

import app.zenvoto.ZenvotoWrapper
import javax.inject.Inject

class UpdateFirebasePushTokenOnZenvotoUseCase @Inject constructor(private val zenvotoWrapper: ZenvotoWrapper) {
    fun updatePushToken(pushToken: String) {
        zenvotoWrapper.sessionStore().setPushToken(pushToken)
    }
}
