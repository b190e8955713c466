package ixvinor

/**
 * Holds at most one pending event in memory; nothing survives process death.
 */
class PushOpenEventStorage {
    private var pushOpenEvent: PushOpenEvent? = null

    fun clear() {
        pushOpenEvent = null
    }

    fun getPushOpenEvent(): PushOpenEvent? = pushOpenEvent

    fun setPushOpenEvent(pushOpenEvent: PushOpenEvent) {
        this.pushOpenEvent = pushOpenEvent
    }
}
