package events;

/**
 * An event store's event (written from app.res.EventStoreCallback, which only passes one on).
 */
public interface Event {
}
