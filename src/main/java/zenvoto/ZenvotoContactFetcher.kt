package zenvoto

import app.zenvoto.ZenvotoWrapper

class ZenvotoContactFetcher(private val zenvotoWrapper: ZenvotoWrapper) {

    /**
     * Each call resolves the SDK through the wrapper again, not a cached instance.
     */
    suspend fun fetch() = zenvotoWrapper.sdk().fetchContacts()
}
