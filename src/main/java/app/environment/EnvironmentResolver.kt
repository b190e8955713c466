/*
 * Builds service URLs from the bundled urlconfig.json, which is read once on the I/O dispatcher at
 * construction and replayed through a shared flow. Each observer maps every config to a URL: it
 * picks the environment for the stored storefront key, applies country overrides, looks up the
 * service and fills in its brand, country and language placeholders. The chosen environment is
 * cached and reused until the storefront key in the settings changes.
 */
package app.environment

import javax.inject.Inject
import javax.inject.Singleton

import android.content.res.AssetManager
import app.coroutines.DispatcherHolder
import com.talsarex.base.locale.Country
import com.talsarex.base.rest.environment.Environment
import com.talsarex.base.rest.environment.Service
import com.talsarex.base.rest.environment.Stage
import com.talsarex.base.rest.environment.UrlConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.util.Locale

/**
 * Loads and resolves the current urlconfig
 *
 */
@Singleton
class EnvironmentResolver @Inject constructor(
    private val servicesConfig: StorefrontSettings,
    private val assetManager: AssetManager,
    private val ioScope: CoroutineScope,
    private val dispatchers: DispatcherHolder,
) {
    /**
     * Cache for resolveCurrentEnvironment, used only while its key equals the current storefront
     * key.
     */
    private var currentEnvironment: Environment? = null
    /**
     * Replay of 1 lets collectors that subscribe after the load still receive the parsed config.
     * Collectors that subscribe before it is emitted suspend until it arrives.
     */
    private val configEvents = MutableSharedFlow<UrlConfig>(replay = 1)
    private val configFlow: SharedFlow<UrlConfig> = configEvents.asSharedFlow()

    init {
        loadConfig()
    }

    /**
     * Searches through the services for special county overrides, which have to be applied.
     */
    private fun Environment.mergeSpecialCountries(): Environment {
        // Only services that have a special country matching the current country yield a copy, and
        // that copy carries the country's base URL.
        val servicesSpecialCountries = services.mapNotNull { service ->
            service.applySpecialCountry()
        }
        // Overrides go first. An original whose URL changed is not equal to its copy, so it stays
        // in the list behind the copy. findServiceUrl takes the first name match, so it returns
        // the overridden URL.
        return this.copy(services = servicesSpecialCountries + services.subtract(servicesSpecialCountries))
    }

    private fun Service.applySpecialCountry(): Service? {
        // A valid custom storefront URL turns off all special country overrides.
        val countries = specialCountries.takeIf { !servicesConfig.isCustomUrlValid() }
        return countries?.find { it.code == servicesConfig.getCountryCode() }?.let { copy(url = it.baseUrl) }
    }

    /**
     * Tries to find the Environment for the currently set storefront
     */
    private fun Stage.findEnvironment(): Environment? = environments
        .find { it.key == servicesConfig.getStorefrontKey() }

    /**
     * Tries to find the current active environment or picks the first matching one from the stages
     */
    private fun UrlConfig.resolveCurrentEnvironment(): Environment? =
        getCachedEnvironment() ?: stages.firstNotNullOfOrNull { it.findEnvironment() }?.let {
            // Storing the match lets later lookups skip the stage scan. Reading it back through
            // getCachedEnvironment returns it, since its key was just matched.
            currentEnvironment = it
            getCachedEnvironment()
        }

    /**
     * Filters through the given Environments services and returns the url for the service.
     * Returns null when not found.
     */
    private fun Environment.findServiceUrl(service: String): String? = services
        .find { it.name == service }
        ?.url

    /**
     * Returns the last resolved environment, but only when it's not stale
     * @return the cached Environment or null, when there's no cached Environment or it's outdated
     */
    private fun getCachedEnvironment(): Environment? = currentEnvironment?.takeIf { environment ->
        environment.key == servicesConfig.getStorefrontKey()
    }

    /**
     * Pairs each environment key with the name of the stage that holds it, in stage order.
     */
    private fun UrlConfig.listAllEnvironments(): List<Pair<String, String>> {
        return stages.flatMap { stage -> stage.environments.map { it.key to stage.name } }
    }

    //GET host per country brand mapping
    private val String.brand: String
        get() = if (this == Country.FRANCE.code.lowercase(Locale.ROOT)) "secondbrand" else "mainbrand"

    private fun replaceStorefront(url: String, storeFrontPlaceholder: String) =
        url.replace(
            oldValue = storeFrontPlaceholder,
            newValue = servicesConfig.getCountryCode().brand,
            ignoreCase = false
        )

    private fun replaceCountry(url: String, countryPlaceholder: String) =
        url.replace(
            oldValue = countryPlaceholder,
            newValue = servicesConfig.getCountryCode(),
            ignoreCase = false
        )

    private fun replaceLocale(url: String, languagePlaceholder: String) =
        url.replace(
            oldValue = languagePlaceholder,
            newValue = servicesConfig.getStorefrontName(),
            ignoreCase = false
        )

    /**
     * The placeholders are replaced in a fixed order: brand, then country, then language. Each
     * call replaces every case-sensitive occurrence, and a URL without a placeholder passes
     * through unchanged.
     */
    private fun UrlConfig.buildUrl(service: String): String {
        val currentEnvironment = resolveCurrentEnvironment()
            ?.mergeSpecialCountries()
            ?.findServiceUrl(service)
            ?.let { replaceStorefront(url = it, storeFrontPlaceholder = brandHostNamePlaceholder) }
            ?.let { replaceCountry(url = it, countryPlaceholder = countryPlaceholder) }
            ?.let { replaceLocale(url = it, languagePlaceholder = languagePlaceholder) }
        // This is thrown inside the flow's map, so the exception reaches the collector and ends
        // that flow.
        return currentEnvironment ?: throw IllegalArgumentException("Could not find URL config for service '$service'")
    }

    fun getConfigFlow(): Flow<List<Pair<String, String>>> = configFlow.map { it.listAllEnvironments() }
    fun observeWebAppUrls(): Flow<String> = configFlow.map { it.buildUrl("webApp") }

    fun observeUrls(service: RemoteServiceType): Flow<String> =
        configFlow.map { it.buildUrl(service.serviceName) }

    /**
     * If reading or parsing fails, the exception goes to ioScope, not to observers. Nothing is
     * emitted, so the flows built on configFlow never produce a value.
     */
    private fun loadConfig() {
        ioScope.launch(dispatchers.ioDispatcher) {
            configEvents.emit(readUrlConfig())
        }
    }

    private fun readUrlConfig(): UrlConfig {
        val config = assetManager.open("urlconfig.json")
            .bufferedReader()
            .use { it.readText() }
        return Json.decodeFromString(UrlConfig.serializer(), string = config)
    }
}
