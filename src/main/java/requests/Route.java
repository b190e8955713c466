/*
 * Sending and reporting the outcome both go through the one callback.
 */
package requests;

import analysis.outcome.ErrorCallback;

/**
 * Sends one request and tells the callback how it ended.
 */
public interface Route {
	void send(ErrorCallback errorCallback);
}
