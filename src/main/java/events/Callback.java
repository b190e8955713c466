package events;

/**
 * Receives an event-store operation's result.
 */
public interface Callback {
}
