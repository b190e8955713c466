/*
 * Looks up the device's market name once per instance and caches it. Calls that come after the
 * lookup finishes emit the cached value at once. The shared instance comes from the ConfigStore
 * entry point, reached through the application.
 */
package app.device

import android.content.Context
import android.os.Build
import app.core.ApplicationProvider
import com.jaredrummler.android.device.DeviceName
import dagger.hilt.EntryPoints
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf

class AndroidVersion {

    /**
     * Stays null until the first lookup callback runs, and every call before then starts a new
     * lookup.
     */
    private var deviceName: String? = null

    /**
     * Emits the cached device name, or looks it up once, caches it and closes the flow.
     */
    fun loadDeviceName(context: Context): Flow<String> =
        deviceName?.let { flowOf(it) } ?: callbackFlow {
            with(context) {
                // The second callback argument is ignored, so a failed lookup gives a null
                // deviceInfo and falls back to "Unknown device".
                DeviceName.with(this).request { deviceInfo, _ ->
                    val deviceName = deviceInfo?.marketName ?: "Unknown device"
                    // This blocks the callback thread until the value fits the flow's buffer.
                    trySendBlocking(deviceName)
                    this@AndroidVersion.deviceName = deviceName
                    // Closing here lets awaitClose return, so the flow completes after exactly one
                    // name.
                    close()
                }
            }
            // Without awaitClose, callbackFlow throws because the block would return while the
            // callback is still pending.
            awaitClose()
        }

    companion object {

        fun current(): AndroidVersion = getCurrentDeviceInfo()

        fun getCurrentDeviceInfo(): AndroidVersion {
            val context = ApplicationProvider.getApplication()
            val storage = EntryPoints.get(context, ConfigStore::class.java)

            return storage.getDeviceInfo()
        }

        /**
         * On a device running API 30, isSdkAtLeast(29) is true and isSdkAtLeast(31) is false.
         */
        fun isSdkAtLeast(sdk: Int) = Build.VERSION.SDK_INT >= sdk
    }
}
