/*
 * Tracks whether the device is on one of the accepted store Wi-Fi networks and publishes that to a
 * StoreStatusTracker. On Android S and above a default-network callback feeds capability changes
 * into updateWifiInfo. Below S the class registers itself as a broadcast receiver and reads
 * WifiManager.connectionInfo directly. Both paths end in handleWifiInfo, which applies a new state
 * at once when not in store. When already in store it schedules the state behind a delayed flow,
 * so entering the store is immediate and leaving it is delayed. register must run before
 * unregisterNetworkCallback; the unregister call tolerates a missing registration.
 */
package app.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import app.prefs.AppLogger
import app.prefs.DelayedFlowProvider
import app.prefs.DeviceInfo
import app.instore.InStoreStateDetector
import storestate.StoreState
import storestate.StoreStatusTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WifiStateReceiver(
    private val repository: StoreStatusTracker,
    getValidWifiSsidsUseCase: SsidFilter,
    private val wifiManager: WifiManager,
    private val networkStateChangedIntentFilter: IntentFilter,
    private val connectivityManager: ConnectivityManager,
    private val timeoutUseCase: DelayedFlowProvider,
    private val buildWrapper: DeviceInfo,
    private val context: Context,
    private val ioScope: CoroutineScope,
) : BroadcastReceiver(), InStoreStateDetector {
    /**
     * Starts as NOT_IN_STORE and changes only through updateStoreState, which also pushes each
     * value to the repository.
     */
    override var storeState = StoreState.NOT_IN_STORE
        private set
    private var currentSsid: String? = null
    /**
     * Filled once in init from the SsidFilter; membership here is one of the two conditions for
     * IN_STORE.
     */
    var validSsids: List<String> = emptyList()
    /**
     * Remembers whether the last capabilities seen had Wi-Fi transport, so that only the first
     * non-Wi-Fi change after Wi-Fi is processed.
     */
    private var wifiTransportActive: Boolean = false

    private var ssidJob: Job? = null

    init {
        this.validSsids = getValidWifiSsidsUseCase.filter()
    }

    /**
     * Non-null exactly when sdkInt >= S, the same check register uses, so the !! there holds.
     */
    @SuppressLint("NewApi")
    private val networkCallback: ConnectivityManager.NetworkCallback? = if (buildWrapper.sdkInt >= Build.VERSION_CODES.S) {
        // FLAG_INCLUDE_LOCATION_INFO is passed so the capabilities' transportInfo can carry the
        // Wi-Fi details, including SSID.
        object : ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // Looks up the current default network rather than using the callback's network
                // argument; a null here makes updateWifiInfo pass null WifiInfo on.
                val currentNetwork = connectivityManager.activeNetwork
                updateWifiInfo(currentNetwork, networkCapabilities)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                val currentNetwork = connectivityManager.activeNetwork
                // Null capabilities make updateWifiInfo handle the loss unconditionally, bypassing
                // the wifiTransportActive check.
                updateWifiInfo(currentNetwork, null)
            }
        }
    } else {
        null
    }

    override fun register() {
        if (buildWrapper.sdkInt >= Build.VERSION_CODES.S) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
        } else {
            @Suppress("DEPRECATION")
            context.registerReceiver(this, networkStateChangedIntentFilter)
        }
    }

    /**
     * Each call cancels any pending job, so within the delay window only the most recent state is
     * applied.
     */
    private fun startSsidTimeout(state: SupplicantState) {
        // Debounce rapid WiFi state transitions
        ssidJob?.cancel()
        ssidJob = ioScope.launch {
            // Passes 120_000 to flowAfterDelay; whatever the flow emits is handed to the
            // collector.
            timeoutUseCase.flowAfterDelay(120_000)
                .collect(SupplicantStateCollector(state))
        }
    }

    /**
     * Captures the supplicant state at scheduling time; every emission applies that same state,
     * not a fresh reading.
     */
    private inner class SupplicantStateCollector(private val state: SupplicantState) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            updateStoreState(state)
        }
    }

    @SuppressLint("MissingPermission")
    fun unregisterNetworkCallback() {
        if (buildWrapper.sdkInt >= Build.VERSION_CODES.S) {
            networkCallback?.let {
                // Any Throwable is caught and only logged, so calling this when the callback was
                // never registered or is already removed does not crash.
                try {
                    connectivityManager.unregisterNetworkCallback(it)
                } catch (e: Throwable) {
                    AppLogger.logVerbose(
                        WifiStateReceiver::class.simpleName.toString(),
                        "Unregister wifi detector network call, which is not present anymore "
                    )
                }
            }
        } else {
            // Only IllegalArgumentException is caught here, the case of a receiver that is not
            // registered.
            try {
                context.unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                AppLogger.logVerbose(
                    WifiStateReceiver::class.simpleName.toString(),
                    "Unregister wifi detector receiver, which is not present anymore "
                )
            }
        }
    }

    /**
     * Quotes are stripped so that, for example, "\"Guest\"" becomes Guest and can match the plain
     * names in validSsids.
     */
    private fun setCurrentSsid(ssid: String) {
        // SSID sometimes adds quotes around them
        currentSsid = ssid.replace("\"", "")
    }

    private fun handleWifiInfo(wifiInfo: WifiInfo?) {
        if (wifiInfo != null) {
            setCurrentSsid(wifiInfo.ssid)
            // For in-store state check for 120s timeout to validate we are in store
            if (storeState == StoreState.IN_STORE) {
                // Setting the previously available supplicantState is fine
                startSsidTimeout(wifiInfo.supplicantState)
            } else {
                updateStoreState(wifiInfo.supplicantState)
            }
        } else {
            // Handle case where wifiInfo is null
            setCurrentSsid("unknown ssid")
            if (storeState == StoreState.IN_STORE) {
                // Assume the strongest state for being able to validate the in-store
                startSsidTimeout(SupplicantState.COMPLETED)
            } else {
                updateStoreState(SupplicantState.COMPLETED)
            }
        }
    }

    private fun updateStoreState(state: SupplicantState) {
        // Both conditions must hold: a COMPLETED supplicant and a matching SSID; for example
        // ASSOCIATED on an accepted SSID still gives NOT_IN_STORE.
        storeState = if (state == SupplicantState.COMPLETED && validSsids.contains(currentSsid)) {
            StoreState.IN_STORE
        } else {
            StoreState.NOT_IN_STORE
        }
        repository.setState(storeState)
    }

    @Suppress("DEPRECATION")
    private fun updateWifiInfo(network: Network?, networkCapabilities: NetworkCapabilities?) {
        // With no network there is no WifiInfo at all; with a network but no capabilities the
        // manager's connectionInfo is used.
        val localWifiInfo = if (network != null) {
            if (networkCapabilities != null) {
                val wifiInfo = if (buildWrapper.sdkInt >= Build.VERSION_CODES.S) {
                    // On S and above the WifiInfo inside transportInfo is preferred; if
                    // transportInfo is not a WifiInfo it falls back to connectionInfo.
                    networkCapabilities.transportInfo as? WifiInfo ?: wifiManager.connectionInfo
                } else {
                    wifiManager.connectionInfo
                }
                wifiInfo ?: wifiManager.connectionInfo
            } else {
                wifiManager.connectionInfo
            }
        } else {
            null
        }

        // Example: Wi-Fi capabilities are handled and set the flag. A following cellular change is
        // handled once and clears the flag. Further cellular changes are ignored until Wi-Fi
        // returns.
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                handleWifiInfo(localWifiInfo)
                wifiTransportActive = true
            } else if (wifiTransportActive) {
                handleWifiInfo(localWifiInfo)
                wifiTransportActive = false
            }
        } else {
            handleWifiInfo(localWifiInfo)
        }
    }

    /**
     * The intent contents are not read; every broadcast re-reads connectionInfo and passes it to
     * handleWifiInfo.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        handleWifiInfo(wifiManager.connectionInfo)
    }
}
