/*
 * Fakes a Wi-Fi connection by handing shadowed network capabilities to every connectivity callback
 * the app registered, then reads the web page's answer about being in store. connectTo subscribes
 * first, so the answer sent on the change is caught.
 */
package app.wifi

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import app.screens.FromStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

/** The main screen's start detects the Wi-Fi: the store's SSID marks the user in store for the web page (UserInStorePlugin), and only it. */
@RunWith(RobolectricTestRunner::class)
class InStoreDetectionTest {
    private val start = FromStart()

    private fun connectTo(ssid: String): Boolean? {
        // Listening has to start before the callbacks fire, or the answer sent on the change would
        // be missed.
        start.page.listen("UserInStorePlugin", "isInStore")
        val wifi = ShadowWifiInfo.newInstance()
        shadowOf(wifi).setSSID(ssid)
        // The COMPLETED supplicant state makes the Wi-Fi info look fully connected rather than
        // only associated.
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).setTransportInfo(wifi)
        val connectivity = start.app.getSystemService(ConnectivityManager::class.java)
        // Calls each callback registered on ConnectivityManager directly, as the system would on a
        // capabilities change.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
        start.waitFor { start.page.lastAnswer != null }
        // Null when the answer holds no isInStore value, which is what an unknown SSID yields.
        return start.page.lastAnswer?.data?.getBoolean("isInStore")
    }

    @Test
    fun storeWifiMarksTheUserInStore() = assertEquals(true, connectTo("Store Guest"))

    @Test
    fun unknownSsidKeepsTheUserOutOfStore() = assertNull(connectTo("Home Network"))
}
