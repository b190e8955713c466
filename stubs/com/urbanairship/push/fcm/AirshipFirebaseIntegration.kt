// Stand-in for Airship's FCM bridge (urbanairship-fcm, not on Maven Central): called members only.
package com.urbanairship.push.fcm

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage

object AirshipFirebaseIntegration {
    @JvmStatic
    fun processMessageSync(context: Context, message: RemoteMessage) {
        val bundle = Bundle().apply { message.data.forEach { (k, v) -> putString(k, v) } }
        UAirship.shared().pushManager.deliverPush(context, PushMessage(bundle))
    }

    /**
     * The context goes unused here, unlike Airship, which uses it to request registration.
     */
    @JvmStatic
    fun processNewToken(context: Context, token: String?) {
        UAirship.shared().pushManager.onTokenChanged(token)
    }
}
