package events;

/**
 * An event store's session.
 */
public interface Session {
}
