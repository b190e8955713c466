package app.network4;

/**
 * Handles one response of the chain.
 */
public interface ResponseHandler {
	void handleResponse(Response response);
}
