// Stand-in for Firebase's RemoteMessage (firebase-messaging, not on Maven Central): called members only.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>) {
    /**
     * Read from data here, whereas the real getData leaves out google.* keys.
     */
    val messageId: String? get() = data["google.message_id"]
}
