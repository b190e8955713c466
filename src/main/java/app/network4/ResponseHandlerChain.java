package app.network4;

import java.util.List;

import com.google.common.base.Preconditions;

/**
 * Passes each response to every handler in list order.
 */
public class ResponseHandlerChain {

	public final List<ResponseHandler> handlers;

	/**
	 * Creates a new {@link ResponseHandlerChain} for the given {@link ResponseHandler}s.
	 * 
	 * @param handlers must not be {@literal null}.
	 */
	public ResponseHandlerChain(List<ResponseHandler> handlers) {

		Preconditions.checkNotNull(handlers, "ResponseHandlers must not be null!");
		// The list is stored without copying, so addHandlers changes the caller's list, and an
		// unmodifiable list makes addHandlers throw.
		this.handlers = handlers;
	}

	/**
	 * Add given {@link ResponseHandler}s to the chain.
	 * 
	 * @param handlers must not be {@literal null}.
	 */
	public void addHandlers(List<ResponseHandler> handlers) {

		Preconditions.checkNotNull(handlers, "ResponseHandlers must not be null!");
		this.handlers.addAll(handlers);
	}

	/**
	 * Dispatches the given response to all handlers.
	 */
	public void dispatchResponse(Response response) {

		for (ResponseHandler responseHandler : this.handlers) {
			// An exception thrown by a handler stops dispatch, and the handlers after it do not
			// receive the response.
			responseHandler.handleResponse(response);
		}
	}
}
