/*
 * Applies launch arguments from a query, but only on enabled build variants. It resolves them to
 * an environment or a custom storefront, stores that choice and the locale in preferences, then
 * restarts the process or opens the main screen. It also records a summary of the launch source
 * and resets the seen-locales list. The result tells whether any arguments were applied.
 */
package launch

import build.BuildVariant
import app.device.BuildVariantChecks
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.core.AppRestarter
import app.locale.LocaleState
import app.navigation.ActivityEntry
import app.prefs.AppPreferences
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.getAllLocales
import com.talsarex.base.locale.needsRestart
import kotlinx.serialization.json.Json

class StartupController(
    private val prefs: AppPreferences,
    private val evaluator: LaunchArgsResolver,
    private val restartProcessUseCase: AppRestarter,
    private val goToMain: ActivityEntry,
    private val buildVariant: BuildVariant,
    private val applyUserSelectedLocaleUseCase: ApplyUserSelectedLocaleUseCase,
) {
    private fun applyLocaleAndContinue(locale: AppLocale) {
        applyUserSelectedLocaleUseCase.saveLocale(locale)
        // Locales that need a restart relaunch the process after a delay of 150 instead of
        // navigating directly.
        if (locale.needsRestart()) {
            restartProcessUseCase.restartAfter(150)
        } else {
            goToMain.run()
        }
    }

    fun saveStorefront(environment: String, locale: AppLocale) {
        // Clears any stored custom storefront so that only the environment choice remains.
        prefs.customStorefront = null
        prefs.environment = environment
        applyLocaleAndContinue(locale)
    }

    fun saveCustomStorefrontConfig(url: String, locale: AppLocale) {
        // Stores the URL and locale as JSON and leaves the environment preference unchanged.
        prefs.customStorefront = Json.encodeToString(
            CustomStorefrontConfig(url, locale)
        )
        applyLocaleAndContinue(locale)
    }

    fun resetToDefaultLocale() {
        prefs.localesSeenByUser = AppLocale.getAllLocales()
    }

    suspend fun handleLaunchArgs(query: String?): Boolean {
        // On other variants the query is ignored and false is returned.
        if(BuildVariantChecks.isEnabled(buildVariant)) {
            evaluator.resolveFromQuery(query)?.let { state ->
                val locale = state.locale

                val value: String = when (state) {
                    is LocaleState.WithEnvironment -> {
                        saveStorefront(state.env, locale)
                        state.env
                    }
                    is LocaleState.WithStorefront -> {
                        saveCustomStorefrontConfig(state.url, locale)
                        state.url
                    }
                }

                // These writes run after the save step has already requested a restart or
                // navigation. For env "qa" with codes en and US this gives "Started from
                // cmdline\n(qa, locale: en_US)".
                prefs.startedFromCmdlineInfo =
                    "Started from cmdline\n($value, locale: ${locale.language.code}_${locale.country.code})"

                resetToDefaultLocale()
                return true
            }
        }

        return false
    }
}
