/*
 * Sends a single Adjust event: the factory builds it and the wrapper tracks it.
 */
package app.tracking3

import tracking.AdjustEventFactory
import tracking.AdjustWrapper
import com.talsarex.tracking.adjust.events.GenericAdjustEvent

public class AdjustEventTracker(
    private val adjustEventFactory: AdjustEventFactory,
    private val adjustWrapper: AdjustWrapper,
) {
    /**
     * Each call builds the SeldaRoStartEvent type, and eventName plays no part in choosing or
     * filling the event.
     */
    public fun trackEvent(eventName: String?) {
        val event: GenericAdjustEvent = adjustEventFactory.createEvent(AdjustEventFactory.AdjustEventType.SeldaRoStartEvent)
        adjustWrapper.trackEvent(event = event)
    }
}
