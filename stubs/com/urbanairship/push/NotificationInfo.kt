// Stand-in for Airship's NotificationInfo (urbanairship-core, not on Maven Central).
package com.urbanairship.push

class NotificationInfo(val message: PushMessage, val notificationId: Int)
