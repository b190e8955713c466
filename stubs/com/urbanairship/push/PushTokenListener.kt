// Stand-in for Airship's PushTokenListener (urbanairship-core, not on Maven Central).
package com.urbanairship.push

fun interface PushTokenListener {
    fun onPushTokenReceived(token: String)
}
