package requests

import analysis.outcome.ErrorCallback
import core.log.Logger
import core.log.entry.LogEvent
import core.util.SessionUtils

class ClassRequestSender(private val targetClass: Class<*>) : Route {
    override fun send(errorCallback: ErrorCallback?) {
        // Ignores errorCallback; a null session id throws NullPointerException rather than reporting.
        Logger.send(
            LogEvent(
                targetClass,
                SessionUtils.sessionID()!!,
                null
            )
        )
    }
}
