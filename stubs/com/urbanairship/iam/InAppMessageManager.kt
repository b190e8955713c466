// Stand-in for Airship's InAppMessageManager (urbanairship-automation, not on Maven Central): called members only.
package com.urbanairship.iam

import java.util.concurrent.CopyOnWriteArrayList

class InAppMessageManager {
    private val listeners = CopyOnWriteArrayList<InAppMessageListener>()

    fun addListener(listener: InAppMessageListener) {
        listeners.add(listener)
    }

    /** Shows and resolves one message, as the real manager does when a schedule fires. */
    fun display(scheduleId: String, message: InAppMessage, resolutionInfo: ResolutionInfo) {
        listeners.forEach { it.onMessageDisplayed(scheduleId, message) }
        listeners.forEach { it.onMessageFinished(scheduleId, message, resolutionInfo) }
    }
}
