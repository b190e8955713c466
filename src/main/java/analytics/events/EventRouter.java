package analytics.events;

import app.event.buffer.EventBuffer;

/**
 * Contract that indicates that events can be logged. Additionally, the contract indicates that
 * there is a {@link EventContextHolder} at play.
 *
 */
public interface EventRouter extends EventContextHolder, EventBuffer {
	// Marker interface that incorporates both interfaces. No need to state any methods here.
}
