/*
 * Builds OkHttpClient instances that all share a single disk cache under cachePath, created on the
 * first buildClient call, and each gets the interceptors from defaultInterceptors, added in the
 * order getInterceptors returns them.
 */
package app.factory

import app.network3.NetworkInterceptors
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

class HttpClientFactory(
    private val cachePath: String,
    private val defaultInterceptors: NetworkInterceptors
) {

    private fun applyInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.apply {
        defaultInterceptors.getInterceptors().forEach {
            // Interceptors are added as application interceptors, so each one runs once per call.
            addInterceptor(it)
        }
    }

    /**
     * Every call builds a new client; all clients share one cache object on the directory.
     */
    fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .cache(sharedCache)
            .run(::applyInterceptors)
            .build()
    }

    private val sharedCache: Cache by lazy { createCache() }

    private fun createCache() = Cache(File(cachePath), CACHE_SIZE)

    private companion object {
        // 16 shifted left by 20 bits is 16 × 1,048,576 = 16,777,216 bytes, a 16 MiB cache limit.
        private const val CACHE_SIZE = 16L shl 20
    }
}
