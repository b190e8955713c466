package core.log.entry

/** A call made on an SDK class, logged with the session it ran in and its arguments (null: none given). */
class LogEvent(val klass: Class<*>, val sessionId: String, val args: Map<String, Any>?)
