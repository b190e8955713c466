/*
 * Fetches the forced-update status and opens the forced-update activity for any status except
 * NoUpdateNeeded. A failed check is only logged as a warning. showIfNeeded fetches, then runs the
 * success or failure handler, and then returns the same Result, so callers can react to it as
 * well.
 */
package app.forcedupdate

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.content.Intent
import app.prefs.AppLogger
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.ui.ForcedUpdateActivity

class ShowForcedUpdateIfNeededUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getForcedUpdateStatusUseCase: GetForcedUpdateStatusUseCase,
) {
    private companion object {
        private const val TAG = "ShowForcedUpdateIfNeededUseCase"
    }

    suspend fun showIfNeeded(): Result<ForcedUpdateStatus> {
        val result = getForcedUpdateStatusUseCase.fetchForcedUpdateStatus()
        result.onSuccess(::showForcedUpdate)
        result.onFailure(::logCheckFailure)
        return result
    }

    private fun logCheckFailure(throwable: Throwable) {
        AppLogger.logWarningWithThrowable(
            TAG, "forced update status check failed", throwable
        )
    }

    private fun showForcedUpdate(status: ForcedUpdateStatus) {
        // Every status other than NoUpdateNeeded opens the screen, so any new status type will
        // open it too.
        when (status) {
            is ForcedUpdateStatus.NoUpdateNeeded -> Unit
            else -> openForcedUpdateScreen(status)
        }
    }

    private fun openForcedUpdateScreen(status: ForcedUpdateStatus) {
        // NEW_TASK is needed because the injected context is the application context, not an
        // activity.
        context.startActivity(
            ForcedUpdateActivity.getLaunchIntent(context, status)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
