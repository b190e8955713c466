package analysis.outcome;

/**
 * Told the result of an operation; written from its callers (TrackingSink passes it on, EventReporter makes
 * it from a lambda).
 */
public interface ResultCallback<T> {
	void onResult(T result);
}
