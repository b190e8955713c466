/*
 * Wraps the main handler so that callers can queue work on its thread: post waits behind the
 * messages already queued, and postAtFront goes ahead of them.
 */
package core.handler

import android.os.Handler

/** The SDK's handlers: [post] runs a block on the core handler's main handler, [postAtFront] before the blocks waiting there. */
class HandlerHolder(val coreHandler: CoreHandler) {
    fun post(block: () -> Unit) {
        coreHandler.mainHandler.post(block)
    }

    fun postAtFront(block: () -> Unit) {
        coreHandler.mainHandler.postAtFrontOfQueue(block)
    }
}

class CoreHandler(val mainHandler: Handler)
