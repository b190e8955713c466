package app.connectivity

/**
 * Watches the device's connectivity; NetworkStateMonitor is the implementation.
 */
interface ConnectivityMonitor {
    fun start()

    suspend fun awaitConnectivity(): Boolean
}
