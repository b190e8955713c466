/*
 * A single suspending call, so callers need a coroutine to make it.
 */
package push.device

/**
 * Sends this device's push registration to the app backend.
 */
interface UpdateDeviceRepository {
    suspend fun syncDevice()
}
