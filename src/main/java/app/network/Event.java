package app.network;

/**
 * An event delivered with its origin.
 */
public interface Event {
}
