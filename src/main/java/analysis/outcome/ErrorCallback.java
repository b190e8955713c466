package analysis.outcome;

/**
 * Told when an operation ends, with its error or null; written from its callers (RequestSender calls
 * onError, the others pass it on or make it from a lambda).
 */
public interface ErrorCallback {
	void onError(Throwable cause);
}
