// Stand-in for Airship's NotificationArguments (urbanairship-core, not on Maven Central).
package com.urbanairship.push.notifications

import com.urbanairship.push.PushMessage

class NotificationArguments(val notificationId: Int, val message: PushMessage, val notificationChannelId: String = "com.urbanairship.default")
