package transport.scheduling;

import callbacks.ReleaseRunnables;

import runtime.EventInternal;
import runtime.TransportContext;

/**
 * Schedules an event for delivery to the backend of its transport context.
 */
public interface Scheduler {

    /**
     * Implementations may return before the event is handled. Success or failure is reported
     * through releaseCallback.
     */
    void schedule(
            TransportContext transportContext,
            EventInternal eventInternal,
            ReleaseRunnables releaseCallback);
}
