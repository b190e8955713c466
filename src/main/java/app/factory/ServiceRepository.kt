/*
 * Turns a remote service type into a service instance. It takes the URL emitted for that type,
 * replaces it with the storefront custom URL when one is set, and passes both to RetrofitServices.
 * Both public service methods use only the first URL emitted.
 */
package app.factory

import javax.inject.Inject
import javax.inject.Singleton

import app.environment.EnvironmentResolver
import app.environment.RemoteServiceType
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import storefront.StorefrontConfigProvider

@Singleton
class ServiceRepository @Inject constructor(
    private val services: RetrofitServices,
    private val urlConfigProvider: EnvironmentResolver,
    private val customBaseUrlData: StorefrontConfigProvider
) {

    /** Uses the custom storefront URL, without trailing slashes and with the app API path, when one is set. */
    private fun resolveBaseUrl(baseUrl: String): String {
        // Trailing slashes are trimmed first, so a custom URL ending in "host//" becomes
        // "host/app/v3/" with no doubled slash.
        return customBaseUrlData.get()?.url?.let {
            "${it.trimEnd('/')}/app/v3/"
        } ?: baseUrl
    }

    private fun overrideBaseUrl(baseUrl: String): String {
        // Unlike resolveBaseUrl, the custom URL is returned as is, with no trimming or API path.
        return customBaseUrlData.get()?.url ?: baseUrl
    }

    /**
     * Suspends until the first URL arrives. The result is never null in practice, because
     * getService returns a non-null value.
     */
    suspend fun getServiceSuspend(service: RemoteServiceType, serviceClass: Class<*>): Any? {
        return urlConfigProvider
            .observeUrls(service)
            .asUrlResolvedFlow()
            .asServiceFlow(serviceClass)
            .first()
    }

    fun getServiceObservable(service: RemoteServiceType, serviceClass: Class<*>): Observable<Any> {
        return urlConfigProvider
            .observeUrls(service)
            .asUrlResolvedFlow()
            .asServiceFlow(serviceClass)
            .asObservable()
            .take(1)
    }

    private fun Flow<String>.asUrlResolvedFlow() = map(::resolveBaseUrl)

    private fun Flow<String>.asServiceFlow(serviceClass: Class<*>) = map { baseUrl ->
        services.getService(serviceClass, baseUrl)
    }

    /**
     * Takes only the current configuration, the first one emitted, as a list.
     */
    suspend fun loadServiceList() = urlConfigProvider.getConfigFlow().first().toList()

    suspend fun loadBaseUrl() = urlConfigProvider.observeWebAppUrls().first().let(::overrideBaseUrl)

    private companion object
}
