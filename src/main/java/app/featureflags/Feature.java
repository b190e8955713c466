package app.featureflags;

/**
 * A switchable SDK feature, known by its key.
 */
public interface Feature {
	Object key();
}
