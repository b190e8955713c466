package app.requests

/** The ids of stored requests to remove (written from NetworkRequestHandler, which makes one per batch). */
class RemoveRequest(val ids: Array<String>)
