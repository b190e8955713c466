// Stand-in for Airship's message-centre Message (urbanairship-message-center, not on Maven Central): called members only.
package com.urbanairship.messagecenter

import java.util.Date

class Message(
    val messageId: String,
    val title: String?,
    val extrasMap: Map<String, String>,
    val messageBodyUrl: String?,
    val sentDate: Date,
    val expirationDate: Date?,
) {
    var isRead: Boolean = false
        internal set
    internal var isDeleted = false
}
