/*
 * Takes an untyped model; the outcome comes back through errorCallback.
 */
package requestmanager;

import analysis.outcome.ErrorCallback;

/**
 * Runs a request model and tells the callback how it ended.
 */
public interface RequestManager {
	void execute(Object requestModel, ErrorCallback errorCallback);
}
