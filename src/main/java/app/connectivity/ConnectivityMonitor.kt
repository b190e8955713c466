/*
 * WebAppLoader depends on this contract, and NetworkStateMonitor implements it in StartModule.
 */
package app.connectivity

/**
 * Watches the default network; awaitConnectivity answers whether the device is online now.
 */
interface ConnectivityMonitor {
    fun start()
    suspend fun awaitConnectivity(): Boolean
}
