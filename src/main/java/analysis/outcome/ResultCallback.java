/*
 * Single-method generic interface, so a lambda can be passed for it.
 */
package analysis.outcome;

/**
 * Told the result of an operation.
 */
public interface ResultCallback<T> {
	void onResult(T result);
}
