/*
 * Hilt singleton-component bindings for local storage and push messaging. The application context
 * builds a DatabaseManager, which yields the AppDatabase and then the inbox DAO.
 * InboxMessageRepository combines that DAO with a mapper and dispatchers. The module also exposes
 * the shared MessageCenter and a push identifier provider built from UAirship and the mobile
 * services config.
 */
package app.di

import android.content.Context
import app.resources2.MobileServicesConfig
import app.coroutines.DispatcherHolder
import app.converters.IncomingMapper
import app.database.DatabaseManager
import app.inbox6.InboxMessageDao
import app.inbox6.InboxMessageRepository
import com.talsarex.push.database.AppDatabase
import com.urbanairship.UAirship
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import com.urbanairship.messagecenter.MessageCenter
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import push.device.AirshipPushIdentifierProvider
import push.device.PushIdentifierProvider

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Unscoped, so each injection gets a new DatabaseManager, and getAppDatabase runs again for
     * each AppDatabase request.
     */
    @Provides
    fun provideDatabaseManager(
        @ApplicationContext appContext: Context
    ) = DatabaseManager(appContext)

    @Provides
    fun provideAppDatabase(databaseManager: DatabaseManager) =
        databaseManager.getAppDatabase()

    @Provides
    fun provideInboxRepository(
        inboxMessageItemDao: InboxMessageDao,
        inboxMessageItemMapper: IncomingMapper,
        coroutinesDispatchers: DispatcherHolder
    ) = InboxMessageRepository(inboxMessageItemDao, inboxMessageItemMapper, coroutinesDispatchers)

    @Provides
    fun provideInboxMessageItemDao(db: AppDatabase) = db.getInboxDao()

    @Provides
    fun provideEventBus(): MessageCenter = MessageCenter.shared()

    @Provides
    fun provideAirshipRepository(airship: UAirship, mobileServicesConfig: MobileServicesConfig): PushIdentifierProvider =
        AirshipPushIdentifierProvider(airship, mobileServicesConfig)
}
