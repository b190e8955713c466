// Stand-in for Airship's InAppMessageListener (urbanairship-automation, not on Maven Central).
package com.urbanairship.iam

interface InAppMessageListener {
    fun onMessageDisplayed(scheduleId: String, message: InAppMessage)
    fun onMessageFinished(scheduleId: String, message: InAppMessage, resolutionInfo: ResolutionInfo)
}
