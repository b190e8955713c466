// Stand-in for the Zenvoto SDK's FCM message handler (the push/marketing SDK is not on Maven Central): called members only.
// A Zenvoto push (it carries "ems_msg") is shown on the SDK's channel and filed in the SDK's inbox with the collapse id and
// the actions it carries ("collapse_id"; "actions", a JSON array of {id, title, type, and a type's url, name, payload});
// [open] is what the SDK does when the user taps it (the notification's content intent): it brings the app up and hands
// the payload and its link to the notification event handler.
package emarsyspush

import action.model.ActionModel
import action.model.AppEventAction
import action.model.BasicAction
import action.model.CustomEventAction
import action.model.OpenExternalUrlAction
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import em.Zenvoto
import inbox.InboxMessage
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

object ZenvotoMessageHandler {
    private const val CHANNEL_ID = "com.zenvoto.default"
    private const val OPEN_ACTION = "com.zenvoto.NOTIFICATION_OPENED"
    private var opener: BroadcastReceiver? = null

    /** True when the message is the SDK's own (and so handled here). */
    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        if (!data.containsKey("ems_msg")) return false
        val messageId = data["message_id"] ?: remoteMessage.messageId ?: return false
        val opened = Intent(OPEN_ACTION).setPackage(context.packageName)
            .putExtras(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })
        if (opener == null) opener = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) =
                open(context, RemoteMessage(intent.extras!!.let { extras -> extras.keySet().associateWith { extras.getString(it)!! } }))
        }.also { ContextCompat.registerReceiver(context.applicationContext, it, IntentFilter(OPEN_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED) }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getBroadcast(context, messageId.hashCode(), opened, PendingIntent.FLAG_IMMUTABLE))
            .build()
        NotificationManagerCompat.from(context).notify(messageId.hashCode(), notification)
        if (data["inbox"] == "true") {
            Zenvoto.messages.add(0, InboxMessage(messageId, data["campaign_id"].orEmpty(), data["collapse_id"], data["title"].orEmpty(),
                data["body"].orEmpty(), data["image_url"], System.currentTimeMillis() / 1000, null, null, emptyList(), null, data["actions"]?.let(::actions)))
        }
        return true
    }

    /** The push's actions as the inbox's action models. */
    private fun actions(json: String): List<ActionModel> = JSONArray(json).let { array ->
        (0 until array.length()).map { i ->
            val action = array.getJSONObject(i)
            val (id, title, type) = listOf("id", "title", "type").map(action::getString)
            val payload = action.optJSONObject("payload")?.let { p -> p.keys().asSequence().associateWith(p::get) }
            when (type) {
                "OpenExternalUrl" -> OpenExternalUrlAction(id, title, type, URL(action.getString("url")))
                "AppEvent" -> AppEventAction(id, title, type, action.getString("name"), payload)
                "CustomEvent" -> CustomEventAction(id, title, type, action.getString("name"), payload)
                else -> BasicAction(id, title, type)
            }
        }
    }

    /** The user tapped the notification of [remoteMessage]. */
    @JvmStatic
    fun open(context: Context, remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        val handler = Zenvoto.PushApi.eventHandler ?: return
        val payload = JSONObject().put("message_id", data["message_id"])
        data["url"]?.let { payload.put("defaultAction", JSONObject().put("payload", JSONObject().put("url", it)).toString()) }
        handler.handleEvent(context, "push:payload", payload)
        data["url"]?.let { handler.handleEvent(context, "DeepLink", JSONObject().put("url", it)) }
    }
}
