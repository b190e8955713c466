package core.log.entry

/** An exception caught by the SDK, to be logged. */
class ErrorEvent(val throwable: Throwable)
