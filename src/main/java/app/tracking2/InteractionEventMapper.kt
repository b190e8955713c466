/*
 * Turns interaction events into Event-mode tracking results whose parameters are the interaction's
 * type, object, element and position. The matches method tells the caller which events this mapper
 * accepts.
 */
package app.tracking2

import app.lifecycle.EventMapper
import app.lifecycle.PageEvent
import app.lifecycle.TrackingResult

class InteractionEventMapper @javax.inject.Inject constructor() : EventMapper {

    override fun matches(event: PageEvent) = event is InteractionEvent

    override fun map(event: PageEvent): TrackingResult {
        // Any other event yields an Event result with an empty parameter map instead of throwing.
        if (event !is InteractionEvent) return TrackingResult(TrackingResult.Mode.Event, mapOf())

        return TrackingResult(
            TrackingResult.Mode.Event,
            mapOf(
                "interaction_type" to event.type,
                "interaction_object" to event.objectName,
                "interaction_element" to event.element,
                "interaction_position" to event.position,
            )
        )
    }
}
