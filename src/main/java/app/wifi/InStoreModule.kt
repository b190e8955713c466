/*
 * Hilt bindings in the app-wide singleton component: a StoreStatusTracker, a WifiStateReceiver
 * built on it, and InStoreStateDetector resolved to that same receiver. Each singleton gets its
 * own CoroutineScope on Dispatchers.IO with a SupervisorJob, so one failing child coroutine does
 * not cancel its siblings.
 */
package app.wifi

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.instore.InStoreStateDetector
import app.prefs.DelayedFlowProvider
import app.prefs.DeviceInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import storestate.StoreStatusTracker

/**
 * Bindings of the in-store detection: the Wi-Fi receiver, and the store state.
 */
@Module
@InstallIn(SingletonComponent::class)
object InStoreModule {
    @Provides
    @Singleton
    fun provideStoreStatusTracker(): StoreStatusTracker =
        StoreStatusTracker(CoroutineScope(SupervisorJob() + Dispatchers.IO))

    /**
     * The Wi-Fi manager comes from the application context. The filter listens for
     * NETWORK_STATE_CHANGED_ACTION, a deprecated action, hence the suppression.
     */
    @Provides
    @Singleton
    fun provideWifiStateReceiver(
        @ApplicationContext context: Context,
        repository: StoreStatusTracker,
    ): WifiStateReceiver = WifiStateReceiver(
        repository,
        SsidFilter(),
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager,
        @Suppress("DEPRECATION") IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION),
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
        DelayedFlowProvider(),
        DeviceInfo(),
        context,
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
    )

    /**
     * This binding is unscoped, but it returns the singleton receiver, so every injected detector
     * is that one instance.
     */
    @Provides
    fun provideInStoreStateDetector(receiver: WifiStateReceiver): InStoreStateDetector = receiver
}
