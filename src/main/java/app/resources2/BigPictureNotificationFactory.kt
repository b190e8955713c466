package app.resources2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import com.bumptech.glide.b_2
import com.urbanairship.AirshipConfigOptions
import org.json.JSONObject
import org.json.JSONTokener
import u10.c_2
import u10.f_2
import y4.k_2

class BigPictureNotificationFactory(
    private val context: Context,
    config: AirshipConfigOptions,
    @LayoutRes val collapsedLayoutId: Int,
    @LayoutRes val expandedLayoutId: Int
) : c_2(context, config, collapsedLayoutId) {

    /**
     * Both layouts are filled from the same arguments; the collapsed view is set as the normal
     * content and the expanded view as the big content.
     */
    override fun j(context: Context, builder: k_2.f_2, arguments: f_2): k_2.f_2 {
        val collapsedRemoteView = RemoteViews(context.packageName, collapsedLayoutId)
        val expandedRemoteView = RemoteViews(context.packageName, expandedLayoutId)
        populateViews(collapsedRemoteView, arguments)
        populateViews(expandedRemoteView, arguments)
        builder
            .B(k_2.g_2())
            .o(collapsedRemoteView)
            .n(expandedRemoteView)
        return builder
    }

    private fun isNightMode(): Boolean {
        // Null is returned when resources or configuration is missing, which then counts as day
        // mode.
        val nightModeFlags: Int? = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    fun populateViews(
        contentView: RemoteViews,
        arguments: f_2
    ) {
        val isNightMode = isNightMode()

        contentView.setTextColor(
            R.id.push_body,
            if (isNightMode) Color.WHITE
            else Color.BLACK
        )

        val message = arguments.a()
        contentView.setTextViewText(R.id.push_body, message.f())

        // The headline is only made visible here, so the layout is expected to hide it by default.
        if (message.D() != null) {
            contentView.setTextViewText(R.id.push_headline, message.D())
            contentView.setViewVisibility(R.id.push_headline, View.VISIBLE)
        }

        // The text must parse to a JSON object; otherwise the cast throws outside the try, so the
        // exception is not caught here.
        message.B()?.let { jsonStr ->
            val jsonObject = JSONTokener(jsonStr).nextValue() as JSONObject

            try {
                val image = b_2.t(context)
                    .e()
                    .W(5 * DateUtils.MINUTE_IN_MILLIS.toInt())
                    .o0(jsonObject.getString("big_picture") ?: "")
                    .r0(512, 512)

                // Blocks the calling thread until the image loads or fails. A missing
                // "big_picture" key throws, and the catch below swallows it, so the notification
                // is shown without an image.
                val futureBitmap : Bitmap = image.get()

                contentView.setViewVisibility(R.id.push_image, View.VISIBLE)
                contentView.setImageViewBitmap(R.id.push_image, futureBitmap)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
