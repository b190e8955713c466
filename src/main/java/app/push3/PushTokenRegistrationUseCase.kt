package app.push3

class PushTokenRegistrationUseCase(private val getAndForwardFirebasePushTokenUseCase: GetAndForwardFirebasePushTokenUseCase, private val updateFirebasePushTokenOnZenvotoUseCase: UpdateFirebasePushTokenOnZenvotoUseCase) {
    fun registerPushToken() {
        // Runs only when fetching the token succeeds; failures stop inside the fetch step.
        getAndForwardFirebasePushTokenUseCase.getAndForward { pushToken ->
            updateFirebasePushTokenOnZenvotoUseCase.updatePushToken(pushToken)
        }
    }
}
