package core.handler

import android.os.Handler

/** The SDK's handlers: [post] runs a block on the core handler's main handler. */
class HandlerHolder(val coreHandler: CoreHandler) {
    fun post(block: () -> Unit) {
        coreHandler.mainHandler.post(block)
    }
}

class CoreHandler(val mainHandler: Handler)
