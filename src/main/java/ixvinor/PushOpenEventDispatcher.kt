/*
 * Sends the stored push open event, if there is one, to the tracker, with the current foreground
 * route as its url. It then clears the storage, so each stored event is tracked once.
 */
package ixvinor

import app.deeplink2.DeeplinkProcessor
import app.lifecycle.TrackerManager
import javax.inject.Inject

class PushOpenEventDispatcher @Inject constructor(

    private val tracker: TrackerManager,
    private val pushOpenEventStorage: PushOpenEventStorage,
    private val deeplinkStorage: DeeplinkProcessor

) {
    fun dispatch() {
        val url = deeplinkStorage.getGoForegroundRoute()
        pushOpenEventStorage.getPushOpenEvent()?.let { event -> trackAndClear(event, url) }
    }

    private fun trackAndClear(
        pushOpenEvent: PushOpenEvent,
        url: String?
    ) {
        // Storage is cleared only after the event is handed over, so a repeat dispatch with no new
        // event sends nothing.
        tracker.dispatchEvent(pushOpenEvent.copy(url = url))
        pushOpenEventStorage.clear()
    }
}
