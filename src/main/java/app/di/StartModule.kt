package app.di

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.factory.HttpClientFactory
import app.factory.PathChecker
import app.forcedupdate.ClearForcedUpdateCacheUseCase
import app.forcedupdate.GetForcedUpdateStatusUseCase
import app.network3.NetworkInterceptors
import app.prefs.AppPreferences
import app.prefs.BuildConfigInfoProvider
import app.ui.forcedupdate.ForcedUpdater
import appstore.OpenAppStoreUseCase
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.talsarex.base.locale.AppLocaleProvider
import com.talsarex.base.locale.LocaleFilter
import com.talsarex.forced_update.domain.ForcedUpdateStatusMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import forcedupdate.ForcedUpdateChecker
import forcedupdate2.ForcedUpdateHelper
import http.DefaultHeaders
import java.io.File
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Bindings of the start (preferences, coroutines, locales, backend client, forced-update gate) that no
 * module of the first commit provides.
 */
@Module
@InstallIn(SingletonComponent::class)
object StartModule {
    @Provides
    @Singleton
    fun provideAppPreferences(@ApplicationContext context: Context): AppPreferences = AppPreferences.getInstance(context)

    @Provides
    @Singleton
    fun provideDispatchers(): DispatcherHolder = DispatcherHolder()

    @Provides
    @Singleton
    fun provideIoScope(dispatchers: DispatcherHolder): CoroutineScope = CoroutineScopeFactory.newIoScope(dispatchers)

    @Provides
    fun provideAssets(@ApplicationContext context: Context): AssetManager = context.assets

    @Provides
    fun provideLocaleFilter(): LocaleFilter = LocaleFilter(false, AppLocaleProvider())

    @Provides
    fun provideAppLocaleProvider(): AppLocaleProvider = AppLocaleProvider()

    @Provides
    fun provideHttpClientFactory(@ApplicationContext context: Context, interceptors: NetworkInterceptors) =
        HttpClientFactory(okHttpCacheDirectory(context), interceptors)

    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    @Provides
    fun provideChuckerInterceptor(@ApplicationContext context: Context) = ChuckerInterceptor(context)

    @Provides
    fun provideDefaultHeaders(config: BuildConfigInfoProvider) =
        DefaultHeaders(config.get().versionName, System.getProperty("http.agent").orEmpty())

    @Provides
    fun provideForcedUpdateStatus(checker: ForcedUpdateChecker, mapper: ForcedUpdateStatusMapper, prefs: AppPreferences) =
        GetForcedUpdateStatusUseCase(checker, mapper, prefs.locale.language.code)

    fun okHttpCacheDirectory(context: Context): String = context.cacheDir.absolutePath + File.separator + "okhttp-cache"
}

/**
 * The forced-update screen's updater: the status its intent carries, and finishing it as the exit.
 */
@Module
@InstallIn(ActivityComponent::class)
object ForcedUpdateScreenModule {
    @Provides
    fun provideForcedUpdater(
        activity: Activity,
        ioScope: CoroutineScope,
        openAppStoreUseCase: OpenAppStoreUseCase,
        clearForcedUpdateCacheUseCase: ClearForcedUpdateCacheUseCase,
    ) = ForcedUpdater(
        ForcedUpdateHelper.parseForcedUpdateStatus(activity),
        ForcedUpdateHelper.createFinishAction(activity),
        ioScope,
        openAppStoreUseCase,
        PathChecker(StartModule.okHttpCacheDirectory(activity)),
        clearForcedUpdateCacheUseCase,
    )
}
