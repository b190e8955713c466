/*
 * Runs the device sync and wraps any thrown exception in a Result, logging the failure's cause
 * message instead of rethrowing it.
 */
package push.device

import android.util.Log
import javax.inject.Inject

class UpdateDeviceUseCase @Inject constructor(
    private val repository: UpdateDeviceRepository,
) {
    suspend fun execute(): Result<Unit> =
        runCatching { repository.syncDevice() }
            .onFailure { error ->
                Log.e(TAG, "updateDevice failed with ${error.cause?.message}")
            }

    private companion object {
        private const val TAG = "UpdateDeviceUseCase"
    }
}
