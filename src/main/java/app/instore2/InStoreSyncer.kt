package app.instore2

import com.talsarex.in_store.plugin.UserInStorePlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.plugins2.PluginProvider
import storestate.StoreStatusTracker

/**
 * Passes the user's in-store state on to [UserInStorePlugin].
 */
class InStoreSyncer(
    private val ioScope: CoroutineScope,
    private val repository: StoreStatusTracker,
    private val pluginProvider: PluginProvider,
) {

    /**
     * Each call starts a new collector in ioScope; it runs until that scope is cancelled.
     */
    fun syncInStoreState() {
        ioScope.launch { repository.inStoreFlow.collect(InStoreCollector()) }
    }

    /**
     * Sends the current in-store state to UserInStorePlugin whenever
     * [StoreStatusTracker.inStoreFlow] emits a new value.
     */
    private inner class InStoreCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The plugin is looked up on every emission, and the value is dropped while no plugin
            // is registered.
            plugin?.isInStore(value)
        }
    }

    private val plugin: UserInStorePlugin?
        get() = pluginProvider.resolvePlugin(UserInStorePlugin::class)
}
