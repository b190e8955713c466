// Stand-in for Firebase's FirebaseMessaging (firebase-messaging, not on Maven Central): a device-local token, no Google server.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var currentToken: String? = null

    val token: Task<String>
        get() {
            // A fresh random token for each process, unlike FCM, whose token survives app
            // restarts.
            val current = currentToken ?: UUID.randomUUID().toString().replace("-", "").also { currentToken = it }
            return Task.forResult(current)
        }

    fun deleteToken(): Task<Void?> {
        currentToken = null
        return Task.forResult(null)
    }

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
