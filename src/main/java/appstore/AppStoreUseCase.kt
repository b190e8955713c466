/*
 * Always reports GOOGLE_PLAY; nothing is checked at runtime.
 */
package appstore

import javax.inject.Inject

/**
 * The store this build is distributed through.
 */
class AppStoreUseCase @Inject constructor() {
    fun appStore(): AppStore = AppStore.GOOGLE_PLAY
}
