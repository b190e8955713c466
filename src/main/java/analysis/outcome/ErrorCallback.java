/*
 * Single-method interface, so a lambda can be passed where it is expected.
 */
package analysis.outcome;

/**
 * Told when an operation ends, with its error or null.
 */
public interface ErrorCallback {
	void onError(Throwable cause);
}
