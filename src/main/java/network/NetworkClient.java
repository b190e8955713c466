package network;

/**
 * Sends the SDK's requests.
 */
public interface NetworkClient {
}
