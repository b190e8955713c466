/*
 * Dispatches a native AddToCart event and checks that it reaches the resumed ShellHostActivity as
 * a local broadcast whose extra holds the event as JSON. ActivityTracker is registered before the
 * activity is built, so it sees the activity resumed. The receiver collects every extra, and
 * single() fails unless exactly one broadcast arrived.
 */
package app.shell

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.event.dispatch.EventDispatcher
import app.lifecycle3.ActivityTracker
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.hybrid.plugins.RoutesPlugin
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeEventTest {

    private val received = ArrayList<String>()

    @Test
    fun eventReachesTheResumedActivityAsJson() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker)
        WebPage.installSystemWebView()
        ShellHostActivity.plugins = listOf(RoutesPlugin::class.java)
        val activity = Robolectric.buildActivity(ShellHostActivity::class.java).setup().get()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent.getStringExtra("native_to_web_event")!!
            }
        }, IntentFilter("com.talsarex.native.event"))

        EventDispatcher().dispatch(NativeToWebEvent.AddToCart("4711"))
        // Idling the main looper runs what the dispatch posted, including LocalBroadcastManager's
        // delivery to the receiver.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        // Decoding the JSON and comparing by equality checks that the event round-trips unchanged.
        assertEquals(NativeToWebEvent.AddToCart("4711"), Json.decodeFromString<NativeToWebEvent>(received.single()))
    }
}
