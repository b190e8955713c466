/*
 * Empty marker types; a Kind has no members of its own.
 */
package events;

/**
 * An event store's record, fetched by its {@link Kind}.
 */
public interface Record {
    interface Kind {
    }
}
