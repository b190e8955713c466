package events;

/**
 * Where a context's events are buffered.
 */
public interface EventBuffer {
}
