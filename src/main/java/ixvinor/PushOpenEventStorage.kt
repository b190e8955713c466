/*
 * A singleton that holds one pending push open event. Each set replaces the previous event, and
 * clear empties the slot.
 */
package ixvinor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushOpenEventStorage @Inject constructor() {
    private var pushOpenEvent: PushOpenEvent? = null

    fun clear() {
        pushOpenEvent = null
    }

    fun getPushOpenEvent(): PushOpenEvent? = pushOpenEvent

    fun setPushOpenEvent(pushOpenEvent: PushOpenEvent) {
        this.pushOpenEvent = pushOpenEvent
    }
}
