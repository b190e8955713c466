package app.push3

import app.zenvoto.ZenvotoWrapper

class UpdateFirebasePushTokenOnZenvotoUseCase(private val zenvotoWrapper: ZenvotoWrapper) {
    fun updatePushToken(pushToken: String) {
        // The token is passed to removeKey as it stands.
        zenvotoWrapper.sessionStore().removeKey(pushToken)
    }
}
