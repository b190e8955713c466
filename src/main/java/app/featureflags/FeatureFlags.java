package app.featureflags;

/**
 * One of the SDK's dependencies.
 */
public interface FeatureFlags {
}
