package app.reporting

import callback.Callback

/** The SDK's message calls as it offers them. */
interface Reporter {
    fun fetchResult(resultListener: Callback)

    fun recordEvent(tag: String, messageId: String, completionListener: Callback)

    fun flushEvent(tag: String, messageId: String, completionListener: Callback)
}
