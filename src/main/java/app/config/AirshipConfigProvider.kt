package app.config

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.prefs.AppPreferences
import app.secure.SecureConfig
import com.talsarex.base.locale.Country
import com.urbanairship.AirshipConfigOptions
import javax.inject.Inject

/**
 * Provides Airship (UrbanAirship) configuration options.
 *
 * @property secureApiKeysHandler Handler providing the secure Airship API keys.
 * @property context Context used to resolve the application context.
 * @property prefs Application preferences.
 */
class AirshipConfigProvider @Inject constructor(
    private val secureApiKeysHandler: SecureConfig,
    @ApplicationContext private val context: Context,
    private val prefs: AppPreferences,
) {
    /**
     * Holds both key/secret pairs for one region so development and production credentials are
     * always chosen together and cannot be mixed across regions.
     */
    private data class AirshipSecrets(
        val developmentAppKey: String,
        val developmentAppSecret: String,
        val productionAppKey: String,
        val productionAppSecret: String,
    )

    /**
     * Built once on first access; later locale changes do not affect the cached options, while
     * buildOptions() called directly re-reads the locale each time.
     */
    private val lazyOptions: AirshipConfigOptions by lazy {
        buildOptions()
    }

    /**
     * Builds the Airship configuration options.
     * @return The built AirshipConfigOptions.
     */
    fun buildOptions(): AirshipConfigOptions {
        // Secrets are resolved before the builder chain so each build reflects the locale at call
        // time.
        val secrets = selectSecrets()
        return AirshipConfigOptions.newBuilder()
            .applyDefaultProperties(context.applicationContext)
            .setDevelopmentLogLevel(0)
            .setInProduction(true)
            .setDevelopmentAppKey(secrets.developmentAppKey)
            .setDevelopmentAppSecret(secrets.developmentAppSecret)
            .setProductionAppKey(secrets.productionAppKey)
            .setProductionAppSecret(secrets.productionAppSecret)
            .build()
    }

    /**
     * Retrieves the cached Airship configuration options.
     * @return The cached AirshipConfigOptions.
     */
    fun getOptions(): AirshipConfigOptions = getCachedOptions()

    /**
     * Selects the appropriate Airship secrets based on the current locale.
     * @return The selected AirshipSecrets.
     */
    private fun selectSecrets(): AirshipSecrets =
        when (prefs.locale.country) {
            // Spain has its own credential set; every other country, including unlisted ones,
            // falls back to the shared default keys.
            Country.SPAIN ->
                AirshipSecrets(
                    developmentAppKey = secureApiKeysHandler.getSecureValue5(),
                    developmentAppSecret = secureApiKeysHandler.getSecureValue6(),
                    productionAppKey = secureApiKeysHandler.getSecureValue7(),
                    productionAppSecret = secureApiKeysHandler.getSecureValue8(),
                )
            else ->
                AirshipSecrets(
                    developmentAppKey = secureApiKeysHandler.getSecureValue1(),
                    developmentAppSecret = secureApiKeysHandler.getSecureValue2(),
                    productionAppKey = secureApiKeysHandler.getSecureValue3(),
                    productionAppSecret = secureApiKeysHandler.getSecureValue4(),
                )
        }

    /**
     * Retrieves the cached Airship configuration options.
     * @return The cached AirshipConfigOptions.
     */
    private fun getCachedOptions(): AirshipConfigOptions = lazyOptions
}
