package eventmodel;

/**
 * An event handed to an event listener.
 */
public interface Event {
}
