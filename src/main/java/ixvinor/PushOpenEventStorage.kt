package ixvinor

/**
 * Holds at most one pending event in memory; nothing survives process death.
 */
@javax.inject.Singleton
class PushOpenEventStorage @javax.inject.Inject constructor() {
    private var pushOpenEvent: PushOpenEvent? = null

    fun clear() {
        pushOpenEvent = null
    }

    fun getPushOpenEvent(): PushOpenEvent? = pushOpenEvent

    fun setPushOpenEvent(pushOpenEvent: PushOpenEvent) {
        this.pushOpenEvent = pushOpenEvent
    }
}
