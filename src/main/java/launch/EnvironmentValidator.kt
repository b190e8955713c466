/*
 * Checks a name against the keys of the first configuration the flow emits, suspending until one
 * arrives.
 */
package launch

import app.environment.EnvironmentConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class EnvironmentValidator(private val availableEnvironments: Flow<EnvironmentConfig>) {
    suspend fun isEnvironmentAvailable(environment: String): Boolean {
        // Null keys are kept by extractKeys but can never equal the non-null name.
        return availableEnvironments.first().pairs.extractKeys().contains(environment)
    }
}
