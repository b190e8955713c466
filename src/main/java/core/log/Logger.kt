/*
 * Writes SDK errors at error level with their stack trace, and call logs at debug level with
 * class, session and arguments, under the tag SDK.
 */
package core.log

import android.util.Log
import core.log.entry.ErrorEvent
import core.log.entry.LogEvent

/** The SDK's log: errors and call logs go to the system log. */
object Logger {
    @JvmStatic
    fun report(event: ErrorEvent) {
        Log.e("SDK", event.throwable.toString(), event.throwable)
    }

    @JvmStatic
    fun send(event: LogEvent) {
        Log.d("SDK", "${event.klass.simpleName} session=${event.sessionId} ${event.args}")
    }
}
