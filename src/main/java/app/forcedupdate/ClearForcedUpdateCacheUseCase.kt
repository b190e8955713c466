/*
 * Clears the forced-update cache by calling the checker's markChecked method, with no other logic.
 */
package app.forcedupdate

import javax.inject.Inject

import forcedupdate.ForcedUpdateChecker

class ClearForcedUpdateCacheUseCase @Inject constructor(
    private val repository: ForcedUpdateChecker,
) {

    fun clearCache() {
        repository.markChecked()
    }
}
