// Stand-in for the Zenvoto SDK's FCM message handler (the push/marketing SDK is not on Maven Central): called members only.
// A Zenvoto push (it carries "ems_msg") is shown on the SDK's channel and filed in the SDK's inbox; [open] is what the
// SDK does when the user taps it: it hands the payload and its link to the notification event handler.
package emarsyspush

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import em.d_2
import inbox.InboxMessage
import org.json.JSONObject

object ZenvotoMessageHandler {
    private const val CHANNEL_ID = "com.zenvoto.default"

    /** True when the message is the SDK's own (and so handled here). */
    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        if (!data.containsKey("ems_msg")) return false
        val messageId = data["message_id"] ?: remoteMessage.messageId ?: return false
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, messageId.hashCode(), launch, PendingIntent.FLAG_IMMUTABLE))
            .build()
        NotificationManagerCompat.from(context).notify(messageId.hashCode(), notification)
        if (data["inbox"] == "true") {
            d_2.messages.add(0, InboxMessage(messageId, data["campaign_id"].orEmpty(), null, data["title"].orEmpty(),
                data["body"].orEmpty(), data["image_url"], System.currentTimeMillis() / 1000, null, null, emptyList(), null, null))
        }
        return true
    }

    /** The user tapped the notification of [remoteMessage]. */
    @JvmStatic
    fun open(context: Context, remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val handler = d_2.PushApi.eventHandler ?: return
        val payload = JSONObject().put("message_id", data["message_id"])
        data["url"]?.let { payload.put("defaultAction", JSONObject().put("payload", JSONObject().put("url", it)).toString()) }
        handler.a(context, "push:payload", payload)
        data["url"]?.let { handler.a(context, "DeepLink", JSONObject().put("url", it)) }
    }
}
