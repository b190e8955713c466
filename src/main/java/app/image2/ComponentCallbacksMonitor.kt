/*
 * Ties an image loader to app-level memory and connectivity events, holding the loader only
 * weakly. Trim and low-memory callbacks are forwarded to the loader as trim levels, and
 * connectivity changes update the online flag. Any callback that finds the loader collected shuts
 * this monitor down, unregistering it and stopping the network monitor.
 */
package app.image2

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.cache3.NetworkMonitor
import app.cache3.NetworkMonitorFactory
import app.cache3.NoOpNetworkMonitor
import app.loader.ImageLoader
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Monitors the component callbacks.
 */
@Suppress("DEPRECATION")
class ComponentCallbacksMonitor(
    imageLoader: ImageLoader,
    private val context: Context,
    enabled: Boolean,
) : ComponentCallbacks2, NetworkMonitor.ConnectivityListener {

    private val connectivityObserver: NetworkMonitor

    private val imageLoaderRef: WeakReference<ImageLoader?> = WeakReference(imageLoader)
    private val shutdown: AtomicBoolean = AtomicBoolean(false)
    /**
     * Volatile because connectivity callbacks write it while isOnline may read it on another
     * thread.
     */
    @Volatile
    private var online: Boolean

    init {
        connectivityObserver = if (enabled) {
            imageLoader.ensureInitialized()
            NetworkMonitorFactory.create(context, this, null)
        } else {
            NoOpNetworkMonitor()
        }
        online = connectivityObserver.isOnline()
        // Registered last, after both fields are set, so no callback sees them unassigned.
        context.registerComponentCallbacks(this)
    }

    override fun onConnectivityChanged(isOnline: Boolean) {
        imageLoaderRef.get()?.let { imageLoader ->
            imageLoader.ensureInitialized()
            online = isOnline
        } ?: shutdown()
    }

    fun isOnline(): Boolean = online

    /**
     * Shutdown this instance and unregisters any receivers.
     */
    fun shutdown() {
        // getAndSet makes shutdown run once; later or concurrent calls return early.
        val alreadyShutdown: Boolean = shutdown.getAndSet(true)
        if (alreadyShutdown) return

        context.unregisterComponentCallbacks(this)
        connectivityObserver.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        imageLoaderRef.get() ?: shutdown()
    }

    override fun onLowMemory() {
        // Low memory is treated as the most severe trim level.
        onTrimMemory(level = ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        imageLoaderRef.get()?.let { imageLoader ->
            imageLoader.ensureInitialized()
            imageLoader.trimMemory(level)
        } ?: shutdown()
    }
}
