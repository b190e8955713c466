package app.repository

import app.requests.RemoveRequest

/** The SDK's stored requests (written from NetworkRequestHandler, which removes answered ones). */
interface RequestRepository {
    fun remove(request: RemoveRequest)
}
