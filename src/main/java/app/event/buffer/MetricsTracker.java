package app.event.buffer;

/**
 * One of the SDK's dependencies.
 */
public interface MetricsTracker {
}
