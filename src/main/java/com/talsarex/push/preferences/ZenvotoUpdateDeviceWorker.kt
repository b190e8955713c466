/*
 * Runs as a WorkManager job that decodes a JSON PushInformationForCdc from the "pushInformation"
 * input and sends it through the store of PushPreferences. Missing input or a JSON null ends with
 * failure. Any thrown error, including malformed JSON, asks WorkManager to retry.
 */
package com.talsarex.push.preferences

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.prefs.AppLogger
import app.push4.ZenvotoUpdateDeviceRepository

class ZenvotoUpdateDeviceWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * This is resolved on every access, so the store is fetched when doWork runs.
     */
    private val repository: ZenvotoUpdateDeviceRepository
        get() =
            PushPreferences.Companion.getPreferences()
                .store

    companion object {
        private const val TAG = "ZenvotoUpdateDeviceWorker"
    }

    override suspend fun doWork(): Result =
        try {
            val pushInformationAsString = inputData.getString("pushInformation")
                ?: return Result.failure()
            val pushInformation =
                Json.decodeFromString<PushInformationForCdc?>(pushInformationAsString)
                    ?: return Result.failure()
            repository.sendPushInformation(pushInformation)
            AppLogger.logDebug(TAG, "update push information in CDC completed successfully")
            Result.success()
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation stops the work instead of being turned into
            // a retry; kotlinx.coroutines.CancellationException is this same JVM type.
            if (e is CancellationException) {
                throw e
            }

            AppLogger.logDebug(TAG, "update push information in CDC failed: ${e.message}")
            Result.retry()
        }
}
