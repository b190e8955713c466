package zenvoto

import app.zenvoto.ZenvotoWrapper

class ZenvotoContactSyncer(private val zenvotoWrapper: ZenvotoWrapper) {

    /**
     * Suspends until the SDK's contact sync call returns.
     */
    suspend fun syncContacts() {
        zenvotoWrapper.sdk().syncContacts()
    }
}
