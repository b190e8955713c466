package events;

/**
 * An event store's record, fetched by its {@link Kind} (written from app.res.EventStoreCallback, which only names both).
 */
public interface Record {
    interface Kind {
    }
}
