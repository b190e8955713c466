package app.forcedupdate

import forcedupdate.ForcedUpdateChecker

class ClearForcedUpdateCacheUseCase(
    private val repository: ForcedUpdateChecker,
) {

    /**
     * Only delegates to markChecked on the checker; nothing is cleared here directly.
     */
    fun clearCache() {
        repository.markChecked()
    }
}
