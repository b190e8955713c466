// Stand-in for Airship's PushMessage (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.push

import android.os.Bundle
import org.json.JSONObject

class PushMessage(val pushBundle: Bundle) {
    val alert: String? get() = pushBundle.getString(EXTRA_ALERT)
    val title: String? get() = pushBundle.getString(EXTRA_TITLE)
    val stylePayload: String? get() = pushBundle.getString(EXTRA_STYLE)

    /** The link of the push's deep link action ("^d" among its actions), or null. */
    val deepLink: String? get() = pushBundle.getString(EXTRA_ACTIONS)?.let { JSONObject(it).optString("^d").ifEmpty { null } }

    fun getExtra(key: String): String? = pushBundle.getString(key)

    /** Whether Airship sent this push (it carries Airship's push id). */
    fun isAirshipPush(): Boolean = pushBundle.containsKey(EXTRA_PUSH_ID) || pushBundle.containsKey(EXTRA_SEND_ID)

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
        const val EXTRA_TITLE = "com.urbanairship.title"
        const val EXTRA_STYLE = "com.urbanairship.style"
        const val EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID"
        const val EXTRA_PUSH_ID = "com.urbanairship.push.CANONICAL_PUSH_ID"
        const val EXTRA_RICH_PUSH_ID = "_uamid"
        const val EXTRA_ACTIONS = "com.urbanairship.actions"
        const val EXTRA_RICH_PUSH_BODY_URL = "com.urbanairship.rich_push_body_url"
    }
}
