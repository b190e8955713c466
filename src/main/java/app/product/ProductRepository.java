package app.product;

/**
 * One of the SDK's dependencies.
 */
public interface ProductRepository {
}
