package events;

/**
 * Receives an event-store operation's result (written from app.res.EventStoreCallback, which only passes it on).
 */
public interface Callback {
}
