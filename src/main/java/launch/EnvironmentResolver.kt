/*
 * Turns a requested environment name and locale into an environment launch state, or null when no
 * name is given or the validator rejects it.
 */
package launch

import app.locale.LocaleState
import app.prefs.AppLogger
import com.talsarex.base.locale.AppLocale

class EnvironmentResolver(
    private val environmentValidator: EnvironmentValidator,
) {
    suspend fun resolveEnvironment(environment: String?, locale: AppLocale): LocaleState.WithEnvironment? =
        if (environment == null) {
            null
        } else if (environmentValidator.isEnvironmentAvailable(environment)) {
            LocaleState.WithEnvironment(locale, environment)
        } else {
            // Only a rejected name is logged; a missing name yields null quietly.
            AppLogger.logError("CommandLine","Environment $environment is not a valid environment")
            null
        }
}
