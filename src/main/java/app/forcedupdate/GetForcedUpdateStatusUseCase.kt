/*
 * Fetches the forced-update response for a fixed language code and maps it to a status.
 */
package app.forcedupdate

import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.domain.ForcedUpdateStatusMapper
import forcedupdate.ForcedUpdateChecker

class GetForcedUpdateStatusUseCase(
    private val repository: ForcedUpdateChecker,
    private val mapper: ForcedUpdateStatusMapper,
    private val languageCode: String,
) {
    suspend fun fetchForcedUpdateStatus(): Result<ForcedUpdateStatus> {
        return runCatching {
            // The checker call and the mapping both run inside runCatching, so if either throws,
            // the caller gets a failed Result.
            mapper.toStatus(repository.checkForcedUpdate(languageCode))
        }
    }
}
