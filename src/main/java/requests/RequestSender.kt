/*
 * Builds a request model from the factory and passes it, with the error callback, to the request
 * manager.
 */
package requests

import analysis.outcome.ErrorCallback
import requestfactory.RequestModelFactory
import requestmanager.RequestManager

class RequestSender(
    private val requestManager: RequestManager,
    private val requestModelFactory: RequestModelFactory
) : Route {
    override fun send(errorCallback: ErrorCallback?) {
        try {
            requestManager.execute(
                requestModelFactory.createModel(),
                errorCallback
            )
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from creating or executing the model goes to the
            // callback, or is dropped if the callback is null.
            errorCallback?.onError(e)
        }
    }
}
