/*
 * Tests reachability by opening TCP connections to port 53 of configured DNS servers.
 * pingWithRetries makes up to three attempts on the default dispatcher, each to a newly drawn
 * random server, and returns true on the first success.
 */
package app.connectivity

import app.coroutines.DispatcherHolder
import kotlinx.coroutines.withContext
import okhttp3.internal.closeQuietly
import java.net.InetSocketAddress
import java.net.Socket

class DnsPingUseCase(
    private val dispatchers: DispatcherHolder
) {

    /**
     * Built once, on first access.
     */
    private val serverAddresses: List<InetSocketAddress> by lazy {
        ConfigKey.getDnsServers().map {
            InetSocketAddress(it, 53)
        }
    }

    private fun isReachable(): Boolean {
        return try {
            connect()
            true
        } catch (e: Exception) {
            false
        }
    }

    // Connects to a random DNS server and closes the socket quietly right away
    private fun connect() = Socket()
        .also {
            // Waits at most 500 ms. A timeout or refusal throws, and isReachable turns that into
            // false.
            it.connect(pickServer(), 500)
            it.closeQuietly()
        }

    /**
     * random() throws on an empty list, which isReachable counts as a failed attempt.
     */
    private fun pickServer(): InetSocketAddress {
        val servers = getServerAddresses()
        return servers.random()
    }

    suspend fun pingWithRetries() = withContext(dispatchers.defaultDispatcher) {
        repeat(3) {
            if (isReachable()) {
                return@withContext true
            }
        }
        false
    }

    @JvmName("serverAddressList") fun getServerAddresses() = serverAddresses

    private companion object
}
