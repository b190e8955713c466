/*
 * Forwards success, completion and error results to the wrapped callback by posting each one to
 * the handler. The callback therefore runs later on that handler's thread, in the order the
 * results arrived, never inline in the caller.
 */
package net.rentarex

import android.os.Handler
import app.callbacks.ResultCallback
import app.network4.Response

/** Hands each result to [completionHandler] on [handler]'s thread. */
class ConnectionOpener(private val handler: Handler, private val completionHandler: ResultCallback) : ResultCallback {
    override fun onSuccess(requestId: String, response: Response) {
        handler.post { completionHandler.onSuccess(requestId, response) }
    }

    override fun onComplete(requestId: String, response: Response) {
        handler.post { completionHandler.onComplete(requestId, response) }
    }

    override fun onError(requestId: String, e: Exception) {
        handler.post { completionHandler.onError(requestId, e) }
    }
}
