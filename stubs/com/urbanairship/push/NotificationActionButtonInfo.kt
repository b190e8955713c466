// Stand-in for Airship's NotificationActionButtonInfo (urbanairship-core, not on Maven Central).
package com.urbanairship.push

class NotificationActionButtonInfo(val buttonId: String)
