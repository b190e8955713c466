/*
 * Compares a newly reported channel id with the one cached in preferences. On a mismatch it
 * reports an IllegalStateException through AppLogger, carrying both ids.
 */
package notify.push

import app.prefs.AppLogger
import app.prefs.AppPreferences
import javax.inject.Inject

class ChannelIdChangeMonitor @Inject constructor(
    private val ntsPreferences: AppPreferences
) {
    fun onChannelIdUpdated(updatedChannelId: String) {
        val cachedChannelId = ntsPreferences.airshipChannelId
        // An empty cached id means there is nothing to compare against, so no change is reported.
        if (cachedChannelId.isEmpty()) {
            return
        }

        if (updatedChannelId != cachedChannelId) {
            reportChannelIdChange(updatedChannelId, cachedChannelId)
        }
    }

    fun reportChannelIdChange(updatedChannelId: String, cachedChannelId: String) {
        val errorMessage = "The channel Id changed!"
        AppLogger.reportThrowable(
            errorMessage,
            IllegalStateException(
                "$errorMessage " +
                    "Old channel Id: $cachedChannelId. New channel Id: $updatedChannelId"
            )
        )
    }
}
