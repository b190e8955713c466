/*
 * Sends a log event tagged with the given class and the current session ID for each register,
 * unregister and dispatch call. Register and unregister record the tag, the message ID and whether
 * a listener was supplied, never the listener itself, while dispatch sends an empty payload.
 */
package app.logging2

import analysis.outcome.ErrorCallback
import analysis.outcome.ResultCallback
import core.log.Logger
import core.log.entry.LogEvent
import core.util.SessionUtils

class ClassEventLogger(private val klass: Class<*>) : TrackingSink {

    override fun register(tag: String, messageId: String, listener: ErrorCallback?) {
        val sessionID = SessionUtils.sessionID()
        val args = mapOf<String, Any>("tag" to tag, "message_id" to messageId, "completion_listener" to (listener != null))
        // Throws if no session ID is available.
        Logger.send(LogEvent(klass, sessionID!!, args))
    }

    override fun unregister(tag: String, messageId: String, listener: ErrorCallback?) {
        val sessionID = SessionUtils.sessionID()
        val args = mapOf<String, Any>("tag" to tag, "message_id" to messageId, "completion_listener" to (listener != null))
        Logger.send(LogEvent(klass, sessionID!!, args))
    }

    override fun dispatch(resultListener: ResultCallback<*>) {
        val sessionID = SessionUtils.sessionID()
        Logger.send(LogEvent(klass, sessionID!!, emptyMap<String, Any>()))
    }
}
