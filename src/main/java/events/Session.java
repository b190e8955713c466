package events;

/**
 * An event store's session (written from app.res.EventStoreCallback, which only passes one on).
 */
public interface Session {
}
