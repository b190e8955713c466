/*
 * Cancels the queued update-device job by its unique name and sets the stored changed flag again,
 * so a later sendIfNeeded call queues a fresh snapshot.
 */
package app.push4

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import androidx.work.WorkManager
import app.resources2.PushPreferences

class ZenvotoUpdateDeviceWorkCanceller @Inject constructor(
    @ApplicationContext private val context: Context,
    private val pushPreferences: PushPreferences,
) {
    fun cancelUpdateWork() {
        WorkManager.getInstance(context).cancelUniqueWork("zenvotoUpdateDeviceWork")
        pushPreferences.setPermissionChanged(true)
    }
}
