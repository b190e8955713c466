package app.tracking3

import adjust.AdjustEventFactory
import adjust.AdjustWrapper
import com.talsarex.tracking.adjust.events.GenericAdjustEvent

public class AdjustEventTracker(
    private val adjustEventFactory: AdjustEventFactory,
    private val adjustWrapper: AdjustWrapper,
) {
    public fun trackEvent(eventName: String) {
        // A new DEFAULT-type event is created for each call, so no event state carries over
        // between tracks.
        val event: GenericAdjustEvent = adjustEventFactory.create(AdjustEventFactory.Event.Type.DEFAULT)
        adjustWrapper.track(event = event)
    }
}
