/*
 * Builds Airship push notifications with custom collapsed and expanded layouts. onExtendBuilder
 * creates one RemoteViews per layout id, fills both through populateViews, and attaches them with
 * the decorated custom view style. populateViews sets the body text color for the current night
 * mode, the body and optional headline, and, when the style payload is a JSON object with a
 * big_picture URL, downloads a 512 by 512 bitmap with Glide and shows it in the image view.
 */
package app.resources2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.urbanairship.AirshipConfigOptions
import org.json.JSONObject
import org.json.JSONTokener
import androidx.core.app.NotificationCompat
import com.urbanairship.push.notifications.CustomLayoutNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

class BigPictureNotificationFactory(
    private val context: Context,
    config: AirshipConfigOptions,
    @LayoutRes val collapsedLayoutId: Int,
    @LayoutRes val expandedLayoutId: Int
) : CustomLayoutNotificationProvider(context, config, collapsedLayoutId) {

    override fun onExtendBuilder(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments): NotificationCompat.Builder {
        val collapsedRemoteView = RemoteViews(context.packageName, collapsedLayoutId)
        val expandedRemoteView = RemoteViews(context.packageName, expandedLayoutId)
        populateViews(collapsedRemoteView, arguments)
        populateViews(expandedRemoteView, arguments)
        builder
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(collapsedRemoteView)
            .setCustomBigContentView(expandedRemoteView)
        return builder
    }

    private fun isNightMode(): Boolean {
        // Reads the night bits of the current uiMode; missing resources or configuration give
        // null, which counts as not night.
        val nightModeFlags: Int? = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    fun populateViews(
        contentView: RemoteViews,
        arguments: NotificationArguments
    ) {
        val isNightMode = isNightMode()

        contentView.setTextColor(
            R.id.push_body,
            if (isNightMode) Color.WHITE
            else Color.BLACK
        )

        val message = arguments.message
        contentView.setTextViewText(R.id.push_body, message.alert)

        // The headline is only made visible when a title exists; otherwise it keeps the visibility
        // set in the layout.
        if (message.title != null) {
            contentView.setTextViewText(R.id.push_headline, message.title)
            contentView.setViewVisibility(R.id.push_headline, View.VISIBLE)
        }

        // Text that does not parse to a JSON object throws inside the try, so the notification is
        // shown without an image.
        message.stylePayload?.let { jsonStr ->
            try {
                val jsonObject = JSONTokener(jsonStr).nextValue() as JSONObject

                // A missing big_picture key makes getString throw, which the catch below handles.
                val image = Glide.with(context)
                    .asBitmap()
                    .timeout(5 * DateUtils.MINUTE_IN_MILLIS.toInt())
                    .load(jsonObject.getString("big_picture") ?: "")
                    .submit(512, 512)

                // Blocks the calling thread until the bitmap arrives or the Glide timeout of 5 ×
                // 60000 = 300000 ms expires.
                val futureBitmap : Bitmap = image.get()

                // The image view is only shown once a bitmap has been obtained.
                contentView.setViewVisibility(R.id.push_image, View.VISIBLE)
                contentView.setImageViewBitmap(R.id.push_image, futureBitmap)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
