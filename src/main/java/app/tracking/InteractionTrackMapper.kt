package app.tracking

import app.lifecycle.EventMapper
import app.lifecycle.PageEvent
import app.lifecycle.TrackingResult

/**
 * Converts page events into tracking results. An InteractionTrack becomes an Event-mode result
 * carrying its params, and any other event becomes Unspecified with an empty map, which is also
 * what matches rejects.
 */
class InteractionTrackMapper @javax.inject.Inject constructor() : EventMapper {

    override fun map(event: PageEvent): TrackingResult {
        return if (event is InteractionTrack) {
            TrackingResult(
                mode = TrackingResult.Mode.Event,
                params = event.params
            )
        } else {
            // Fallback for events this mapper does not handle.
            TrackingResult(
                mode = TrackingResult.Mode.Unspecified,
                params = emptyMap()
            )
        }
    }

    /**
     * Must match the type check in map.
     */
    override fun matches(event: PageEvent): Boolean {
        return event is InteractionTrack
    }
}
