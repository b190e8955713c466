package app.account;

/**
 * One of the SDK's dependencies.
 */
public interface OrderRepository {
}
