package app.repository

import app.requests.RemoveRequest

/** The SDK's stored requests. */
interface RequestRepository {
    fun remove(request: RemoveRequest)
}
