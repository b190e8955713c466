package app.network4;

/**
 * Handles one response of the chain; written from ResponseHandlerChain, its only caller.
 */
public interface ResponseHandler {
	void handleResponse(Response response);
}
