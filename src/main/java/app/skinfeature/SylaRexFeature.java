package app.skinfeature;

/**
 * One of the SDK's dependencies.
 */
public interface SylaRexFeature {
}
