/*
 * Tracks whether the default network is available and answers connectivity checks from that state.
 * start must run first so that the system callbacks write into the flag, which starts false.
 * awaitConnectivity trusts a true flag and otherwise falls back to DNS pings.
 */
package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class NetworkStateMonitor(
    private val connectivityManager: ConnectivityManager,
    private val pingDns: DnsPingUseCase,
) : ConnectivityManager.NetworkCallback(), ConnectivityMonitor {

    private val availability = MutableStateFlow(false)
    val availabilityFlow: Flow<Boolean> = availability.asStateFlow()

    override fun start() {
        connectivityManager.registerDefaultNetworkCallback(this)
    }

    override suspend fun awaitConnectivity(): Boolean {
        // A StateFlow always holds a value, so first() returns the current flag at once rather
        // than waiting for a change.
        return if (availability.first()) {
            true
        } else {
            pingDns.pingWithRetries()
        }
    }

    private fun setAvailable(value: Boolean) {
        availability.value = value
    }

    override fun onAvailable(network: Network) {
        setAvailable(true)
    }

    override fun onLost(network: Network) {
        setAvailable(false)
    }

    override fun onUnavailable() {
        setAvailable(false)
    }
}
