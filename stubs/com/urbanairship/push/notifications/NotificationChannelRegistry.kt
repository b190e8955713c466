// Stand-in for Airship's NotificationChannelRegistry (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.push.notifications

import android.app.NotificationManager
import android.content.Context
import com.urbanairship.UAirship

class NotificationChannelRegistry {
    fun createNotificationChannel(channelCompat: NotificationChannelCompat) {
        val manager = UAirship.getApplication()?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        manager.createNotificationChannel(channelCompat.toNotificationChannel())
    }
}
