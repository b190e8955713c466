package app.tracking

import app.lifecycle.EventMapper
import app.lifecycle.PageEvent
import app.lifecycle.TrackingResult

class InteractionTrackMapper : EventMapper {

    /**
     * Any other event yields an Unspecified result with no params, not an exception.
     */
    override fun mapEvent(event: PageEvent): TrackingResult {
        return if (event is InteractionTrack) {
            TrackingResult(
                type = TrackingResult.Type.Event,
                params = event.params
            )
        } else {
            TrackingResult(
                type = TrackingResult.Type.Unspecified,
                params = emptyMap()
            )
        }
    }

    /**
     * Must match the type check in mapEvent.
     */
    override fun supportsEvent(event: PageEvent): Boolean {
        return event is InteractionTrack
    }
}
