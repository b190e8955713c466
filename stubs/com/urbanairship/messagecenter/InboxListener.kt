// Stand-in for Airship's InboxListener (urbanairship-message-center, not on Maven Central).
package com.urbanairship.messagecenter

fun interface InboxListener {
    fun onInboxUpdated()
}
