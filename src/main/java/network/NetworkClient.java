package network;

/**
 * Sends the SDK's requests (written from app.deps.DependencyContainer, which only hands one out).
 */
public interface NetworkClient {
}
