package app.resources2

import app.inbox8.InboxMessage
import identity.TelemetryController
import kotlinx.coroutines.flow.Flow

/**
 * The Airship push wrapper's calls.
 */
interface SessionStore : TelemetryController {
    fun getStatusFlow(): Flow<Any>

    suspend fun fetchSnapshot(): List<InboxMessage>

    fun readSessionToken(): String

    fun storeSessionToken(customerId: String?)

    fun storeAccountName(messageId: String)

    fun storeLocale(messageId: String)
}
