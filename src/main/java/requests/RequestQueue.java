package requests;

/**
 * Holds the SDK's requests until they are sent.
 */
public interface RequestQueue {
}
