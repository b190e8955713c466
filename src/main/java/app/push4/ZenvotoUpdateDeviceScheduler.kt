/*
 * Queues a one-off WorkManager job for ZenvotoUpdateDeviceWorker, carrying a PushInformationForCdc
 * snapshot as JSON input data. The job waits for a connected network and retries with exponential
 * backoff starting at 60 seconds. It is queued under a unique name, so only the newest snapshot
 * stays queued.
 */
package app.push4

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talsarex.push.preferences.ZenvotoUpdateDeviceWorker
import com.talsarex.push.preferences.PushInformationForCdc
import java.time.Duration
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ZenvotoUpdateDeviceScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    companion object

    fun enqueueUpdate(pushInformationForCdc: PushInformationForCdc) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val data: Data = Data.Builder()
            .putString(
                "pushInformation",
                Json.encodeToString<PushInformationForCdc>(pushInformationForCdc)
            )
            .build()
        val worker = OneTimeWorkRequest.Builder(ZenvotoUpdateDeviceWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofSeconds(60))
            .setInputData(data)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "zenvotoUpdateDeviceWork",
            ExistingWorkPolicy.REPLACE,
            worker
        )
    }
}
