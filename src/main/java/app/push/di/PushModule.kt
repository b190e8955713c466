package app.push.di

import android.content.Context
import android.content.SharedPreferences
import app.coroutines.DispatcherHolder
import app.deeplink.InboxDeeplinkHandler
import app.deeplink.Navigator
import app.di.modules.DateCriteriaLabels
import app.inbox6.InboxMessageRepository
import app.inbox6.InboxSynchronizer
import app.prefs.BuildConfigInfoProvider
import app.resources2.AirshipPushWrapper
import app.resources2.AndroidContextProvider
import app.resources2.MobileServicesConfig
import app.resources2.PushPreferences
import app.resources2.SessionStore
import build.BuildVariant
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import installation.IsNewInstallationUseCase
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import notify.push.InboxCleaner
import notify.push.InboxRemover
import notify.push.InboxTagSyncer
import notify.push.NotificationFilter
import ui.feedback.AlertDialogHelper
import dialog.ConfirmDialogFlow

/**
 * Bindings of the push area (AppModule and SystemModule provide the
 * database, the message centre, the push identifiers and the push preferences' SharedPreferences).
 */
@Module
@InstallIn(SingletonComponent::class)
object PushModule {
    @Provides
    fun providePushPreferences(prefs: SharedPreferences, @ApplicationContext context: Context): PushPreferences =
        PushPreferences(prefs, context)

    /** The Douglas flavour in the build type that the build configuration names (debug, releaseDev, release). */
    @Provides
    fun provideBuildVariant(buildConfig: BuildConfigInfoProvider): BuildVariant =
        BuildVariant.valueOf("DOUGLAS_" + buildConfig.get().buildType.replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase())

    @Provides
    fun provideMobileServicesConfig(@ApplicationContext context: Context): MobileServicesConfig = AndroidContextProvider(context)

    @Provides
    fun provideIsNewInstallation(@ApplicationContext context: Context) = IsNewInstallationUseCase(context)

    @Provides
    fun provideAlertDialogHelper(scope: CoroutineScope): AlertDialogHelper = ConfirmDialogFlow(scope)

    /** One synchronizer keeps the message-centre inbox and its table in step for the whole app. */
    @Provides
    @Singleton
    fun provideInboxSynchronizer(
        pushWrapper: SessionStore,
        filter: NotificationFilter,
        remover: InboxRemover,
        cleaner: InboxCleaner,
        tagSyncer: InboxTagSyncer,
        repository: InboxMessageRepository,
        dispatchers: DispatcherHolder,
        ioScope: CoroutineScope,
        @ApplicationContext context: Context,
    ) = InboxSynchronizer(pushWrapper, filter, remover, cleaner, tagSyncer, repository, dispatchers, ioScope, DateCriteriaLabels.earliestDateLabel(context))
}

@Module
@InstallIn(SingletonComponent::class)
interface PushBindings {
    @Binds
    fun bindNavigator(handler: InboxDeeplinkHandler): Navigator

    @Binds
    @Singleton
    fun bindPushWrapper(wrapper: AirshipPushWrapper): SessionStore

    @Binds
    fun bindUpdateDeviceRepository(impl: push.device.UpdateDeviceRepositoryImpl): push.device.UpdateDeviceRepository
}
