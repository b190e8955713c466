/*
 * Builds a badge-free channel at default importance and registers it with the system
 * NotificationManager during Zenvoto startup.
 */
package app.startup

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import javax.inject.Inject

/**
 * Creates the notification channel used by Zenvoto.
 * Airship channel setup is handled by [DisableBadgeOnNotificationChannelUseCase].
 */
class NotificationChannelSetup @Inject constructor(
    private val application: Application
) {
    companion object

    fun createZenvotoChannel() {
        val channelId = "com.zenvoto.default"
        val channel = NotificationChannel(
            channelId,
            "Northwind Marketing",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            @Suppress("DEPRECATION")
            setShowBadge(false)
        }

        // If a channel with this ID already exists, Android keeps its earlier badge and importance
        // settings and only refreshes its name and description.
        application.getSystemService(Context.NOTIFICATION_SERVICE)
            .let { it as NotificationManager }
            .createNotificationChannel(channel)
    }
}
