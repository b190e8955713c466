/*
 * Derives a launch locale state from tenant, environment and storefront values, given directly or
 * read from a query string. The tenant must map to a supported locale first. A valid storefront
 * URL is then tried, and the environment only when that yields nothing.
 */
package launch

import app.locale.LocaleState
import com.talsarex.base.locale.AppLocaleProvider
import com.talsarex.base.locale.localeForTenant

class LaunchArgsResolver(
    private val extractQueryParamsUseCase: QueryParser,
    private val getLaunchArgsFromEnvUseCase: EnvironmentResolver,
    private val getLaunchArgsFromStorefrontUseCase: StorefrontResolver,
    private val getSupportedLocalesUseCase: AppLocaleProvider,
) {
    suspend fun resolve(tenant: String?, env: String?, storefront: String?): LocaleState? {
        // An unknown or missing tenant ends resolution with null, whatever the other values are.
        val locale = localeForTenant(tenant, getSupportedLocalesUseCase) ?: return null

        // A valid storefront takes precedence over the environment
        val result = getLaunchArgsFromStorefrontUseCase.resolveStorefront(storefront, locale)
            ?: getLaunchArgsFromEnvUseCase.resolveEnvironment(env, locale)

        return result
    }

    suspend fun resolveFromQuery(query: String?): LocaleState? {
        if (query == null) return null
        val queryParams = extractQueryParamsUseCase.parseQuery(query) ?: return null
        // Keys absent from the query come back as null, which each resolver treats as not given.
        val tenant = queryParams["tenant"]
        val env = queryParams["env"]
        val storefront = queryParams["storefront"]
        return resolve(
            tenant = tenant,
            env = env,
            storefront = storefront
        )
    }
}
