package app.requests

/** The ids of stored requests to remove. */
class RemoveRequest(val ids: Array<String>)
