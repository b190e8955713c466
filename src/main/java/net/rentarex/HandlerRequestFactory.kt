/*
 * An open factory that wraps a completion callback in a ConnectionOpener bound to the given
 * Handler.
 */
package net.rentarex

import android.os.Handler
import app.callbacks.ResultCallback

open class HandlerRequestFactory {
    open fun create(handler: Handler, completionHandler: ResultCallback): ResultCallback {
        return ConnectionOpener(handler, completionHandler)
    }
}
