package app.offers;

/**
 * One of the SDK's dependencies.
 */
public interface OffersRepository {
}
