package requests;

import analysis.outcome.ErrorCallback;

/**
 * Sends one request and tells the callback how it ended; written from RequestSender and ClassRequestSender,
 * which implement it.
 */
public interface Route {
	void send(ErrorCallback errorCallback);
}
