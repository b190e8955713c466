/*
 * Hilt entry point for the token-update use case. getInstance looks it up on the application on
 * every call, so callers outside injection need only ApplicationProvider's application, which must
 * carry Hilt's singleton component.
 */
package pushtoken

import app.core.ApplicationProvider
import app.push3.UpdateFirebasePushTokenOnZenvotoUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * What the messaging service needs to forward a new FCM token to Zenvoto.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PushTokenDependencies {
    fun updatePushTokenUseCase(): UpdateFirebasePushTokenOnZenvotoUseCase

    companion object {
        fun getInstance(): PushTokenDependencies =
            EntryPoints.get(ApplicationProvider.getApplication(), PushTokenDependencies::class.java)
    }
}
