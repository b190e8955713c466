/*
 * Returns a Retrofit proxy for a service class and base URL. On a cache miss it builds a fresh
 * Retrofit with a shared lenient JSON converter, an RxJava2 adapter on the io scheduler and a new
 * client from clientFactory.
 */
package app.factory

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Creates Retrofit service instances and caches them, keeping at most one instance per service class.
 */
@Singleton
class RetrofitServices @Inject constructor(private val clientFactory: HttpClientFactory) {

    private val serviceCache: MutableMap<ServiceWrapper, Any> = mutableMapOf()
    private val retrofitBuilder by lazy {
        Json {
                // Response fields with no matching property are skipped instead of failing
                // decoding.
                ignoreUnknownKeys = true
                isLenient = true
            }.asConverterFactory(
            "application/json".toMediaType()
        )
    }
    private val callAdapterFactory by lazy {
        // Rx calls created by the adapter subscribe on Schedulers.io() unless told otherwise.
        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
    }

    /**
     * Synchronized because the lookup, remove and insert on the plain mutable map must happen as
     * one step.
     */
    @Synchronized fun getService(serviceClass: Class<*>, baseUrl: String): Any = getServiceInstance(serviceClass, baseUrl)

    private fun getServiceInstance(clazz: Class<*>, baseUrl: String): Any {
        // The key matches only when both the class and the exact URL string are equal.
        return serviceCache[ServiceWrapper(clazz, baseUrl)] ?: createAndCacheService(clazz, baseUrl)
    }

    private fun createAndCacheService(clazz: Class<*>, baseUrl: String): Any =
        buildRetrofit(baseUrl)
            .create(clazz)
            .also { newService ->
                serviceCache.keys
                    .firstOrNull { it.clazz == clazz }
                    ?.let { serviceCache.remove(it) }
                // For example, with (A, url1) cached, a request for (A, url2) removes that entry
                // and stores the new one, so asking for url1 again builds another instance.
                serviceCache[ServiceWrapper(clazz, baseUrl)] = newService
            }

    private fun buildRetrofit(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(retrofitBuilder)
            .addCallAdapterFactory(callAdapterFactory)
            .client(clientFactory.buildClient())
            .build()
}
