/*
 * Registers Airship's default notification channel with app-icon badges turned off. It is called
 * from the Airship ready callback, so the channel registry already exists.
 */
package app.startup

import android.app.NotificationManager
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.NotificationChannelCompat as AirshipNotificationChannel
import javax.inject.Inject

class DisableBadgeOnNotificationChannelUseCase @Inject constructor() {
    companion object

    fun createAirshipChannel(airship: UAirship) {
        val channelId = "com.urbanairship.default"
        val channel = AirshipNotificationChannel(
            channelId,
            "Northwind Marketing",
            NotificationManager.IMPORTANCE_DEFAULT,
        )

        // Set before registration, because once Android has created a channel the app can no
        // longer change its badge setting.
        channel.setShowBadge(false)

        airship.pushManager.notificationChannelRegistry.createNotificationChannel(channel)
    }
}
