package app.shop;

/**
 * One of the SDK's dependencies.
 */
public interface NetworkClient {
}
