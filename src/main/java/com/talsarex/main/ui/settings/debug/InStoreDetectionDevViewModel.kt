/*
 * Backs a developer screen that reports whether the device sits on an in-store Wi-Fi network,
 * exposing SSID, connection, location permission, build info and an editable SSID list as Compose
 * state. On Android 12 (S) and later a default-network callback with location info supplies the
 * SSID; older versions read it from WifiManager. A flow polls the detector's storeState every
 * second, and WifiStateEmitter turns each value into in-store, SSID and connection updates. Edits
 * to the SSID list are written back to the detector, which is then re-registered. The network
 * callback is unregistered only in stopMonitoring, which also cancels polling.
 */
package com.talsarex.main.ui.settings.debug

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.countdown.CountdownTimer
import app.permission2.Permission
import app.permission2.PermissionRequester
import app.prefs.DeviceInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import storestate.StoreState
import app.wifi.WifiStateReceiver as WifiDetector
import java.util.Locale

// The class is deprecated, but we need to keep the code running for older devices
@Suppress("DEPRECATION")
class InStoreDetectionDevViewModel(
    private val buildWrapper: DeviceInfo,
    private val permissionContract: PermissionRequester,
    private val connectivityManager: ConnectivityManager,
    private val wifiDetector: WifiDetector,
    private val wifiManager: WifiManager,
    val timer: CountdownTimer
) : ViewModel() {

    private var job: Job? = null

    /**
     * Seeded from the detector's validSsids; every add or remove writes the list back, so both
     * stay equal.
     */
    private val wifiNamesState: MutableState<List<String>> = mutableStateOf(wifiDetector.validSsids)
    val wifiNames: State<List<String>> = wifiNamesState

    val release = buildWrapper.release
    val sdkVersion = buildWrapper.sdkInt
    val model = buildWrapper.model

    private val wifiConnectedState = mutableStateOf(false)
    private val wifiConnected: State<Boolean> = wifiConnectedState

    private val ssidState = mutableStateOf("")
    val ssid: State<String> = ssidState

    private val inStoreState = mutableStateOf(false)
    val inStore: State<Boolean> = inStoreState

    private val locationPermissionState = mutableStateOf(false)
    val locationGranted: State<Boolean> = locationPermissionState

    /**
     * Created only on S and later, with FLAG_INCLUDE_LOCATION_INFO so transportInfo carries the
     * SSID; on older versions it is null and registration and unregistration are skipped.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private val networkCallback: ConnectivityManager.NetworkCallback? =
        if (buildWrapper.sdkInt >= Build.VERSION_CODES.S)  object : ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)

                // State writes are moved onto viewModelScope, whose main dispatcher runs them,
                // instead of the callback thread.
                viewModelScope.launch {
                    applyNetworkCapabilities(networkCapabilities)
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)

                viewModelScope.launch {
                    applyNetworkCapabilities(null)
                }
            }


        } else null

    /**
     * Permission is read in a coroutine, so before S the synchronous updateConnectionState below
     * sees permission as false and reports no Wi-Fi until the first poll runs it again.
     */
    init {
        networkCallback?.let {  connectivityManager.registerDefaultNetworkCallback(it) }
        if (buildWrapper.sdkInt >= Build.VERSION_CODES.S) {
            updateSsidFromActiveNetwork()
        }
        updateConnectionState()
        updateInStoreState()
        viewModelScope.launch {
            refreshLocationPermission()
        }

        startWifiPolling()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun updateSsidFromActiveNetwork() {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (networkCapabilities?.transportInfo is WifiInfo) {
            val info = networkCapabilities.transportInfo as WifiInfo
            ssidState.value = info.ssid
        }
    }


    fun addWifiName(wifiName: String) {
        // Blank or duplicate names leave the list unchanged, but the detector is still reassigned
        // and refreshed.
        if (wifiName.isNotBlank() && wifiName !in wifiNamesState.value) {
            wifiNamesState.value = wifiNamesState.value + wifiName
        }

        wifiDetector.validSsids = wifiNamesState.value

        refreshWifi()
    }

    fun removeWifiName(wifiName: String) {
        // Removing a name that is absent leaves the list as it was.
        wifiNamesState.value = wifiNamesState.value - wifiName

        wifiDetector.validSsids = wifiNamesState.value

        refreshWifi()
    }

    fun requestLocationAndRefresh() {
        viewModelScope.launch {

            permissionContract.requestPermissionIfMissing(Permission.LocationPermission)
            locationPermissionState.value = permissionContract.isPermissionGranted(Permission.LocationPermission)

            refreshWifi()
        }
    }

    fun refreshWifi(){
        // The unregister happens at once, while re-registering waits 500 ms in a coroutine, so
        // this method returns before the detector is registered again.
        wifiDetector.unregisterNetworkCallback()

        viewModelScope.launch {
            delay(500)

            wifiDetector.register()
        }

        // Android 11 and below: notify the detector directly
        if (buildWrapper.sdkInt < Build.VERSION_CODES.S) {
            // Before S the detector is made to recompute directly, with a null context and an
            // empty Intent.
            wifiDetector.onReceive(null, Intent())
        }
    }

    private fun startWifiPolling() {

        viewModelScope.launch {
            val wifiStates =
                flow {
                    // Endless loop emitting every 1000 ms; it stops only when job is cancelled or
                    // viewModelScope is cleared.
                    while(true) {
                        emit(wifiDetector.storeState)
                        delay(1000)
                    }
                }

                // Kept in job so stopMonitoring can cancel the collection.
                job = launch {
                    wifiStates.collect(WifiStateEmitter())
                }
            }
    }

    fun startTimer() {
        timer.start(COUNTDOWN_START_SECONDS_TWO_MINUTES)
    }

    fun stopTimer() {
        timer.stop()
    }

    private fun updateInStoreState() {
        inStoreState.value = wifiDetector.storeState == StoreState.IN_STORE
    }

    private fun updateConnectionState() {
        // The previous value is used only on the pre-S branch, to notify the detector when the
        // connection flips.
        val previousWifiConnected = wifiConnectedState.value

        if (buildWrapper.sdkInt >= Build.VERSION_CODES.S) {
            wifiConnectedState.value = false

            // On S and later each poll recomputes the flag from activeNetworkInfo's type,
            // overwriting whatever the network callback last set.
            if (connectivityManager.activeNetwork != null) {
                val network = connectivityManager.activeNetworkInfo

                if (network != null && network.type == ConnectivityManager.TYPE_WIFI) {
                    wifiConnectedState.value = true
                }
            }

        } else {
            val connectionInfo = wifiManager.connectionInfo

            // All three must hold: with permission false the result is false whatever the
            // supplicant says, and an SSID reported as "<unknown ssid>", in any case, also counts
            // as not connected.
            wifiConnectedState.value = locationPermissionState.value && (connectionInfo.supplicantState == SupplicantState.COMPLETED) && (connectionInfo.ssid.lowercase(
                Locale.ROOT) != "<unknown ssid>")

            // The detector is notified only on a change, e.g. false to true, not on every poll.
            if (wifiConnectedState.value != previousWifiConnected) {
                wifiDetector.onReceive(null, Intent())
            }
        }
    }

    /**
     * Launches a nested coroutine and returns its Job without waiting for the permission check.
     */
    private suspend fun refreshLocationPermission() = viewModelScope.launch {
        locationPermissionState.value = permissionContract.isPermissionGranted(Permission.LocationPermission)
    }

    private inner class WifiStateEmitter : FlowCollector<StoreState> {

        override suspend fun emit(value: StoreState) {
            inStoreState.value = value == StoreState.IN_STORE

            if (buildWrapper.sdkInt < Build.VERSION_CODES.S) {

                // The SSID is stripped of quotes, so a reported "\"Shop\"" becomes Shop.
                if (wifiManager.connectionInfo.ssid != null) {
                    ssidState.value = wifiManager.connectionInfo.ssid.replace("\"", "")
                } else {
                    ssidState.value = ""
                }
            }

            updateConnectionState()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun applyNetworkCapabilities(networkCapabilities: NetworkCapabilities?) {
        // The safe cast gives null both for null capabilities and for non-Wi-Fi transports, which
        // clears SSID and connection.
        val wifiInfo = networkCapabilities?.transportInfo as? WifiInfo

        if (wifiInfo != null) {
            // Quotes are stripped here, while the initial read in updateSsidFromActiveNetwork
            // stores the SSID as reported.
            ssidState.value = wifiInfo.ssid.replace("\"", "")
            wifiConnectedState.value = true
        } else {
            ssidState.value = ""
            wifiConnectedState.value = false
        }
    }

    fun isWifiReady(): Boolean {
        return if(buildWrapper.sdkInt >= Build.VERSION_CODES.S) {
            wifiConnectedState.value
        } else {
            // Before S permission is also required, matching the condition updateConnectionState
            // already applies.
            locationPermissionState.value && wifiConnectedState.value
        }
    }

    fun isNotInStore(): Boolean {
        return inStoreState.value.not()
    }

    fun isKnownInStoreWifi(): Boolean {
        // True only when the detector says in store and the current SSID is already in the list.
        return inStoreState.value && wifiNames.value.contains(ssid.value)
    }

    fun isSsidCandidate(): Boolean {
        // A candidate is any SSID not already listed, except the "<unknown ssid>" placeholder.
        return ssid.value != "<unknown ssid>" && wifiNames.value.contains(ssid.value).not()
    }

    fun isNewInStoreWifi(): Boolean {
        return wifiNames.value.contains(ssid.value).not() && inStoreState.value
    }

    fun statusMessage(): String {
        // Checked in this order, so missing permission hides the connection state and the SSID.
        if (!locationGranted.value) return "No Location Permission"
        if (!wifiConnected.value) return "No Wifi Connection"

        return ssid.value
    }

    fun stopMonitoring() {
        // runCatching absorbs the exception unregisterNetworkCallback throws if the callback is
        // not registered, e.g. on a second call.
        runCatching {
            networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        }

        job?.cancel()
    }

    companion object {
        /**
         * Passed unchanged to timer.start by startTimer.
         */
        private const val COUNTDOWN_START_SECONDS_TWO_MINUTES = 120_000L
    }
}
