/*
 * Displays an update screen whose status comes from ForcedUpdater, or finishes with a reported
 * error when no status is available. Callers build the launch Intent through the companion, which
 * stores the status as JSON under the "status" extra. The update and skip buttons are passed
 * straight to ForcedUpdater, so this activity holds no state of its own.
 */
package com.talsarex.forced_update.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import appstore.AppStoreUseCase
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import app.prefs.AppLogger
import app.base.ui.LocaleActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.forcedupdate.ForcedUpdateScreen
import app.ui.forcedupdate.ForcedUpdater
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Shows the [ForcedUpdateStatus] provided by the [ForcedUpdater] and lets the user
 * open the app store or skip the update.
 */
@AndroidEntryPoint(LocaleActivity::class)
class ForcedUpdateActivity : Hilt_ForcedUpdateActivity() {

    companion object {
        /**
         * Builds an Intent for this Activity with the given status serialized as the "status" extra.
         */
        fun getLaunchIntent(context: Context, status: ForcedUpdateStatus): Intent {
            // kotlinx.serialization encodes the status, so any ForcedUpdateStatus passed in must
            // be serializable.
            return Intent(context, ForcedUpdateActivity::class.java)
                .putExtra("status", Json.encodeToString(status))
        }
    }

    @Inject lateinit var getAppStoreUseCase: AppStoreUseCase
    @Inject lateinit var forceUpdater: ForcedUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data: Result<ForcedUpdateStatus> = forceUpdater.getStatusResult()

        // A Result is either a success or a failure, so only one of these two lines acts: the UI
        // is composed, or the error is reported and the activity finishes.
        if (data.isSuccess) setupUI(data.getOrThrow())

        data.exceptionOrNull()?.let(::showMissingStatusError)
    }

    private fun setupUI(status: ForcedUpdateStatus) {
        setContent {
            ForcedUpdateScreen(
                status = status,
                badgeRes = getAppStoreUseCase.appStore().imageFormat(),
                onUpdateClickHandler = forceUpdater::openAppStore,
                onSkipClickHandler = forceUpdater::dismiss
            )
        }
    }

    /**
     * The failure is wrapped in an IllegalStateException that keeps the original cause, then
     * finish() closes an activity that never received any content.
     */
    private fun showMissingStatusError(e: Throwable) {
        AppLogger.reportThrowable(
            "ForcedUpdateActivity",
            IllegalStateException(
                "No forced update status was provided, please only start this Activity using the result of its Companion#getLaunchIntent",
                e
            )
        )
        finish()
    }
}
