package app.location;

/**
 * One of the SDK's dependencies.
 */
public interface LocationProvider {
}
