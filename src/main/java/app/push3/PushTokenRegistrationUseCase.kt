/*
 * Chains the two push use cases: it fetches the Firebase token and passes it to Zenvoto. Failed
 * fetches never reach the update step, so no token is set then.
 */
package app.push3

import javax.inject.Inject

class PushTokenRegistrationUseCase @Inject constructor(private val getAndForwardFirebasePushTokenUseCase: GetAndForwardFirebasePushTokenUseCase, private val updateFirebasePushTokenOnZenvotoUseCase: UpdateFirebasePushTokenOnZenvotoUseCase) {
    fun registerPushToken() {
        getAndForwardFirebasePushTokenUseCase.getAndForward { pushToken ->
            updateFirebasePushTokenOnZenvotoUseCase.updatePushToken(pushToken)
        }
    }
}
