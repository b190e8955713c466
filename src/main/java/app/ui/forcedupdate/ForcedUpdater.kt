package app.ui.forcedupdate

import appstore.OpenAppStoreUseCase
import app.factory.PathChecker
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import app.forcedupdate.ClearForcedUpdateCacheUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.prefs.AppLogger

/**
 * Usecases for update screen
 *
 * @property status forced update status needed showing the info in the ui
 * @property exitAction callback invoked to leave the update screen
 * @property ioScope scope in which the caches are cleared
 * @property openAppStoreUseCase open the app at playstore/appstore
 * @property clearOkhttpCachesUseCase removes the okhttp caches
 * @property notifyUpdateDismissedUseCase notifies that the update was dismissed
 */
class ForcedUpdater(
    private val status: ForcedUpdateStatus?,
    private val exitAction: () -> Unit,
    private val ioScope: CoroutineScope,
    private val openAppStoreUseCase: OpenAppStoreUseCase,
    private val clearOkhttpCachesUseCase: PathChecker,
    private val notifyUpdateDismissedUseCase: ClearForcedUpdateCacheUseCase
) {

    private companion object

    /**
     * A missing status becomes a failed Result instead of an exception, so the caller decides how
     * to react.
     */
    fun getStatusResult(): Result<ForcedUpdateStatus> = status
        ?.let { Result.success(it) }
        ?: Result.failure(IllegalStateException("no forced update status provided"))

    private fun clearCaches() {
        // Runs without waiting; openAppStore returns before this work finishes.
        ioScope.launch {
            clearOkhttpCachesUseCase.delete()
        }
    }

    private fun onOpenAppStoreFailed(exception: Throwable) {
        AppLogger.reportError(
            "ForcedUpdater",
            "could not open app store",
            exception
        )

        // Leaving the screen after a failed store launch keeps the user from being stuck on it.
        exitAction()
    }

    /**
     * The cache step runs only when the store opened; a failure is logged and the screen is left
     * instead.
     */
    fun openAppStore() {
        openAppStoreUseCase()
            .apply {
                if(isSuccess) {
                    clearCaches()
                }
            }
            .onFailure { onOpenAppStoreFailed(it) }
    }

    fun dismiss() {
        // Runs before exitAction so the work is started before the screen is left.
        notifyUpdateDismissedUseCase.clearCache()
        exitAction()
    }

}
