package core;

/**
 * Where a delivered event comes from.
 */
public interface Origin {
}
