package app.basket;

/**
 * One of the SDK's dependencies.
 */
public interface BasketRepository {
}
