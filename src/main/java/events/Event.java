package events;

/**
 * An event store's event.
 */
public interface Event {
}
