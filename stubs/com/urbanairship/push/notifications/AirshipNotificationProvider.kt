// Stand-in for Airship's AirshipNotificationProvider (urbanairship-core, not on Maven Central): builds a plain notification, then lets subclasses extend it.
package com.urbanairship.push.notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.urbanairship.AirshipConfigOptions

/**
 * Ignores configOptions and always uses the same small icon, unlike Airship's provider, which
 * takes its icon and accent colour from those options.
 */
open class AirshipNotificationProvider(context: Context, configOptions: AirshipConfigOptions) : NotificationProvider {

    override fun onCreateNotification(context: Context, arguments: NotificationArguments): Notification? {
        val message = arguments.message
        val builder = NotificationCompat.Builder(context, arguments.notificationChannelId)
            .setContentTitle(message.title)
            .setContentText(message.alert)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setAutoCancel(true)
        return onExtendBuilder(context, builder, arguments).build()
    }

    protected open fun onExtendBuilder(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments): NotificationCompat.Builder = builder
}
