package app.instore2

import app.plugins2.PluginProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import storestate.StoreStatusTracker

/**
 * Binding of the sync of the in-store state to the web (UserInStorePlugin).
 */
@Module
@InstallIn(SingletonComponent::class)
object InStoreSyncModule {
    @Provides
    fun provideInStoreSyncer(repository: StoreStatusTracker, pluginProvider: PluginProvider): InStoreSyncer =
        InStoreSyncer(CoroutineScope(SupervisorJob() + Dispatchers.Main), repository, pluginProvider)
}
