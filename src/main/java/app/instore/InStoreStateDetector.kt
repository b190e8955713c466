package app.instore

import storestate.StoreState

/**
 * Detects whether the user is in a store; WifiStateReceiver is the implementation.
 */
interface InStoreStateDetector {
    val storeState: StoreState

    fun register()

    /** Starts the detection, as the web start-up runs it. */
    fun detect() = register()
}
