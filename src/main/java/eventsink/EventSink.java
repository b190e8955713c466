package eventsink;

/**
 * Where the SDK's events go.
 */
public interface EventSink {
}
