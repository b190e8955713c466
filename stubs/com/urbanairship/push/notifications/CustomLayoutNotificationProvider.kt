// Stand-in for Airship's CustomLayoutNotificationProvider (urbanairship-core, not on Maven Central).
package com.urbanairship.push.notifications

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import androidx.core.app.NotificationCompat
import com.urbanairship.AirshipConfigOptions

open class CustomLayoutNotificationProvider(context: Context, configOptions: AirshipConfigOptions, @LayoutRes private val layoutId: Int) :
    AirshipNotificationProvider(context, configOptions) {

    /**
     * Sets the bare layout, unlike Airship, which first fills it through onBindContentView.
     */
    override fun onExtendBuilder(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments): NotificationCompat.Builder =
        builder.setCustomContentView(RemoteViews(context.packageName, layoutId))
}
