// Stand-in for Airship's NotificationProvider (urbanairship-core, not on Maven Central).
package com.urbanairship.push.notifications

import android.app.Notification
import android.content.Context

interface NotificationProvider {
    fun onCreateNotification(context: Context, arguments: NotificationArguments): Notification?
}
