// Stand-in for Airship's NotificationChannelCompat (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.push.notifications

import android.app.NotificationChannel

class NotificationChannelCompat(val id: String, val name: CharSequence, val importance: Int) {
    private var badge: Boolean = true

    fun setShowBadge(showBadge: Boolean) {
        badge = showBadge
    }

    fun toNotificationChannel(): NotificationChannel =
        NotificationChannel(id, name, importance).also { it.setShowBadge(badge) }
}
