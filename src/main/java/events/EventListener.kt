package events

import tracking.EventSender

/**
 * An activity that hosts native navigation for others (see ActivityTracker.getCurrentHost).
 */
interface EventListener {
    fun getEventSender(): EventSender?
}
