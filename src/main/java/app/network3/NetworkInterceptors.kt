package app.network3

import javax.inject.Inject

import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import storefront.FeatureFlagState

/**
 * Generates a list of interceptors for outgoing requests. Debug interceptors
 * are added when dev mode is on.
 */
class NetworkInterceptors @Inject constructor(
    private val devMode: FeatureFlagState,
    private val mandatoryHeadersInterceptor: MandatoryHeadersInterceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val chuckerInterceptor: ChuckerInterceptor
) {

    /**
     * Provide the interceptors for building the http client.
     *
     * @return the list of interceptors
     */
    fun getInterceptors(): List<Interceptor> {
        // Each call builds a fresh list, so appending the debug interceptors never changes what a
        // later call returns.
        return if (devMode.isOn) {
            // Mandatory headers come first, so the logging and Chucker interceptors see requests
            // with those headers already set.
            getMandatoryInterceptors().apply { addAll(getDebugInterceptors()) }
        } else {
            getMandatoryInterceptors()
        }
    }

    /**
     * Debug interceptors
     */
    fun getDebugInterceptors(): List<Interceptor> = listOf(httpLoggingInterceptor, chuckerInterceptor)

    /**
     *  Mandatory interceptors
     */
    fun getMandatoryInterceptors(): MutableList<Interceptor> {
        // Returned as mutable so getInterceptors can append debug interceptors in place.
        return mutableListOf(mandatoryHeadersInterceptor)
    }
}
