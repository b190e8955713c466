package app.featureflags;

/**
 * A switchable SDK feature, known by its key; written from FeatureOverrides, its only caller.
 */
public interface Feature {
	Object key();
}
