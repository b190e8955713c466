/*
 * Hilt entry point that lets code outside injection read the ZenvotoAvailability binding.
 */
package pushsettings

import app.startup.ZenvotoAvailability
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The push settings the messaging service reads: whether the market is one where Zenvoto serves push.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PushEntryPoint {
    fun pushPreferences(): ZenvotoAvailability
}
