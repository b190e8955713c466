/*
 * Tracks whether any network currently has internet capability and tells a listener when that
 * changes. The constructor registers a callback at once. Each available or lost event recomputes
 * the overall state across all networks. shutdown must be called to unregister the callback.
 */
package app.cache3

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class ConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.ConnectivityListener
) : NetworkMonitor {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateConnectivity(network, true)
        }

        override fun onLost(network: Network) {
            updateConnectivity(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback
        )
    }

    override fun isOnline(): Boolean {
        // Checks current capabilities on each call and returns false when no networks exist.
        return connectivityManager.allNetworks.any { hasInternetCapability(it) }
    }

    private fun hasInternetCapability(network: Network): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // A null capabilities result counts as no internet.
        return networkCapabilities != null &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // The changed network may not be reflected in its capabilities yet, so use the event's state for it.
    private fun updateConnectivity(network: Network, added: Boolean) {
        val online = connectivityManager.allNetworks.any {
            if (it == network) added else hasInternetCapability(it)
        }
        // The listener is called on every event, even when the overall state is the same as
        // before, so it can receive repeated values.
        listener.onConnectivityChanged(online)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
