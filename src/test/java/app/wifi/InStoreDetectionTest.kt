package app.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import storestate.StoreStatusTracker

/** The Wi-Fi receiver marks the user in store on the store's SSID, and only there. */
@RunWith(RobolectricTestRunner::class)
class InStoreDetectionTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val tracker = StoreStatusTracker(CoroutineScope(Dispatchers.Unconfined))

    private fun connectTo(ssid: String): Boolean {
        InStoreModule.provideWifiStateReceiver(context, tracker).detect()
        val wifi = ShadowWifiInfo.newInstance()
        shadowOf(wifi).setSSID(ssid)
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).setTransportInfo(wifi)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
        return tracker.inStoreFlow.value
    }

    @Test
    fun storeWifiMarksTheUserInStore() = assertTrue(connectTo("Store Guest"))

    @Test
    fun unknownSsidKeepsTheUserOutOfStore() = assertFalse(connectTo("Home Network"))
}
