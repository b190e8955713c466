/*
 * Supplies the app-wide start-up objects: preferences, one dispatcher holder and IO scope, locale
 * helpers, the OkHttp client parts and the forced-update use case. It also supplies the tracking
 * initializers, the connectivity monitor, page tracking and the launch-argument resolver.
 * Singleton providers hand out one shared instance, while unscoped ones build a new object on
 * every injection. Page tracking flows from the ParamsMapper set through the singleton
 * DataLayerTracker, which is also added to the PageListener set that TrackerManager receives. One
 * function computes the okhttp cache directory, which both the HTTP client factory and the
 * forced-update screen's path checker use.
 */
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
import android.app.Application
import android.net.ConnectivityManager
import app.di.accessors.AppHeaderProvider
import app.adjust.AdjustConfigProvider
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.connectivity.ConnectivityMonitor
import app.connectivity.DnsPingUseCase
import app.connectivity.NetworkStateMonitor
import app.contract.StartupStateHandler
import app.contract.StateHolder
import app.core.AppCenterSetup
import app.core.AppRestarter
import build.BuildVariant
import app.environment.EnvironmentConfig
import app.environment.EnvironmentResolver
import app.integration.AldabexInitializer
import app.launch.LocaleChangeChecker
import app.launch.TenantSelectionStarter
import app.launch.TenantSelectionRestartUseCase
import app.launch.TenantSelectionWithLogoutUseCase
import app.event.dispatch.EventDispatcher
import app.prefs.LoginStateChecker
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.PageListener
import app.lifecycle.DataLayerTracker
import app.lifecycle.ParamsMapper
import dagger.multibindings.IntoSet
import app.lifecycle.TrackerManager
import app.navigation.ActivityEntry
import app.plugins2.PluginProvider
import app.prefs.UrlValidator
import app.strings2.ResourceProvider
import app.webbridge.WebBridgeManager
import com.adjust.sdk.AdjustConfig
import com.talsarex.secure.JNIWrapper
import dagger.multibindings.Multibinds
import identity.ServiceStringResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import launch.EnvironmentValidator
import launch.LaunchArgsResolver
import launch.QueryParser
import launch.StartupController
import launch.StorefrontResolver
import tracking.AdjustInitializer
import tracking.AdjustWrapper

/**
 * Bindings of the start (preferences, coroutines, locales, backend client, forced-update gate).
 */
@Module
@InstallIn(SingletonComponent::class)
object StartModule {
    /**
     * One preferences object for the whole app, taken from AppPreferences.getInstance on the
     * application context.
     */
    @Provides
    @Singleton
    fun provideAppPreferences(@ApplicationContext context: Context): AppPreferences = AppPreferences.getInstance(context)

    /**
     * A single holder, so the IO scope here and the UI scopes built in ShellModule run on the same
     * dispatchers.
     */
    @Provides
    @Singleton
    fun provideDispatchers(): DispatcherHolder = DispatcherHolder()

    /**
     * One IO scope for the app, shared by WebAppLoader, TrackerManager, DataLayerTracker and the
     * push-permission manager.
     */
    @Provides
    @Singleton
    fun provideIoScope(dispatchers: DispatcherHolder): CoroutineScope = CoroutineScopeFactory.newIoScope(dispatchers)

    /**
     * Read from the application context, so it does not hold on to any activity.
     */
    @Provides
    fun provideAssets(@ApplicationContext context: Context): AssetManager = context.assets

    /**
     * The filter gets its own new AppLocaleProvider, not the one from the provider below.
     */
    @Provides
    fun provideLocaleFilter(): LocaleFilter = LocaleFilter(false, AppLocaleProvider())

    /**
     * Unscoped: each injection gets a new provider.
     */
    @Provides
    fun provideAppLocaleProvider(): AppLocaleProvider = AppLocaleProvider()

    /**
     * The factory gets the cache path as a string; for a cache directory C, it is C/okhttp-cache.
     */
    @Provides
    fun provideHttpClientFactory(@ApplicationContext context: Context, interceptors: NetworkInterceptors) =
        HttpClientFactory(okHttpCacheDirectory(context), interceptors)

    /**
     * BODY level logs the headers and bodies of every request and response that passes this
     * interceptor.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    /**
     * A new Chucker interceptor per injection, built on the application context.
     */
    @Provides
    fun provideChuckerInterceptor(@ApplicationContext context: Context) = ChuckerInterceptor(context)

    /**
     * The app header is built from the version name and the Android release. The user agent comes
     * from the http.agent system property, or is an empty string when that property is unset.
     */
    @Provides
    fun provideDefaultHeaders(@ApplicationContext context: Context, config: BuildConfigInfoProvider) =
        DefaultHeaders(AppHeaderProvider.buildAppHeader(context, config.get().versionName, android.os.Build.VERSION.RELEASE), System.getProperty("http.agent").orEmpty())

    /**
     * The language code is read from the preferences when the use case is built; it is unscoped,
     * so a locale change shows up at the next injection but not in an existing instance.
     */
    @Provides
    fun provideForcedUpdateStatus(checker: ForcedUpdateChecker, mapper: ForcedUpdateStatusMapper, prefs: AppPreferences) =
        GetForcedUpdateStatusUseCase(checker, mapper, prefs.locale.language.code)

    /**
     * Each injection gets a new handler from the factory.
     */
    @Provides
    fun provideExceptionHandler(): kotlinx.coroutines.CoroutineExceptionHandler = CoroutineScopeFactory.newExceptionHandler()

    /**
     * Wraps the singleton ResourceProvider from ShellModule; this resolver feeds AppCenterSetup,
     * AdjustWrapper and the crash consent.
     */
    @Provides
    fun provideServiceStringResolver(resources: ResourceProvider) = ServiceStringResolver(resources)

    /**
     * Singleton, so any setup it does runs on one shared instance.
     */
    @Provides
    @Singleton
    fun provideAppCenterSetup(identifier: ServiceStringResolver) = AppCenterSetup(identifier)

    /**
     * The single wrapper that the AdjustWrapperProvider entry point also hands out.
     */
    @Provides
    @Singleton
    fun provideAdjustWrapper(identifier: ServiceStringResolver) = AdjustWrapper(identifier)

    /** The app token comes from the secret library, chosen by the build variant. */
    @Provides
    fun provideAdjustConfig(@ApplicationContext context: Context, buildVariant: BuildVariant): AdjustConfig =
        AdjustConfig(context, AdjustConfigProvider(buildVariant, JNIWrapper()).createConfigValues().appToken, AdjustConfig.ENVIRONMENT_PRODUCTION)

    /**
     * Each injection builds a new AdjustConfig, because that provider is unscoped. Its environment
     * is production in every build variant; only the token changes with the variant.
     */
    @Provides
    fun provideAdjustInitializer(config: AdjustConfig, wrapper: AdjustWrapper, prefs: AppPreferences) =
        AdjustInitializer(config, wrapper, prefs)

    /**
     * Gets the Application that Hilt supplies, together with the build variant.
     */
    @Provides
    fun provideAldabexInitializer(app: Application, buildVariant: BuildVariant) = AldabexInitializer(app, buildVariant)

    /**
     * One monitor for the app, built on the system ConnectivityManager and a DNS ping use case
     * that runs on the shared dispatchers.
     */
    @Provides
    @Singleton
    fun provideConnectivityMonitor(@ApplicationContext context: Context, dispatchers: DispatcherHolder): ConnectivityMonitor =
        NetworkStateMonitor(context.getSystemService(ConnectivityManager::class.java), DnsPingUseCase(dispatchers))

    /**
     * Receives the whole PageListener set. JvmSuppressWildcards keeps Kotlin's Set<PageListener>
     * from becoming a wildcard type, so it matches the key that Dagger binds.
     */
    @Provides
    @Singleton
    fun provideTrackerManager(trackers: Set<@JvmSuppressWildcards PageListener>, scope: CoroutineScope) = TrackerManager(trackers, scope)

    /** Page views and events go to the web's data layer, mapped by the mappers that match them. */
    @Provides
    @Singleton
    fun providePageListener(mappers: Set<@JvmSuppressWildcards ParamsMapper>, pluginProvider: PluginProvider, ioScope: CoroutineScope): PageListener =
        DataLayerTracker(mappers, pluginProvider, ioScope)

    /**
     * Adds the singleton DataLayerTracker to the set, so TrackerManager always holds at least that
     * listener, and it is the same instance as the direct binding.
     */
    @Provides
    @IntoSet
    fun providePageListenerIntoSet(dataLayer: PageListener): PageListener = dataLayer

    /**
     * Unscoped, but every tracker shares the singleton TrackerManager and therefore the same
     * listeners.
     */
    @Provides
    fun provideActivityLifecycleTracker(trackerManager: TrackerManager, pluginProvider: PluginProvider) =
        ActivityLifecycleTracker(trackerManager, pluginProvider)

    /** The web app's availability, one for the app: the Application resets it, the main screen follows it. */
    @Provides
    @Singleton
    fun provideStateHolder(pluginProvider: PluginProvider, webBridge: WebBridgeManager, dispatchers: DispatcherHolder): StateHolder =
        StartupStateHandler(pluginProvider, webBridge, CoroutineScopeFactory.newUiScope(dispatchers))

    /**
     * Each emitted configuration is wrapped in an EnvironmentConfig; the mapping runs only when
     * the flow is collected.
     */
    @Provides
    fun provideEnvironments(urls: EnvironmentResolver): Flow<EnvironmentConfig> = urls.getConfigFlow().map { EnvironmentConfig(it) }

    /**
     * Chains a query parser, the launch package's environment resolver validated against the
     * environment flow, a storefront resolver and the locale provider.
     */
    @Provides
    fun provideLaunchArgsResolver(environments: Flow<EnvironmentConfig>, urlValidator: UrlValidator, locales: AppLocaleProvider) =
        LaunchArgsResolver(QueryParser(), launch.EnvironmentResolver(EnvironmentValidator(environments)), StorefrontResolver(urlValidator), locales)

    /**
     * This is not a provider but a plain function, called by both the HTTP client factory and the
     * forced-update screen so that both use one path.
     */
    fun okHttpCacheDirectory(context: Context): String = context.cacheDir.absolutePath + File.separator + "okhttp-cache"
}

/**
 * The forced-update screen's updater: the status its intent carries, and finishing it as the exit.
 */
@Module
@InstallIn(ActivityComponent::class)
object ForcedUpdateScreenModule {
    /**
     * PathChecker gets the directory from the same function the HTTP client factory uses, so the
     * updater points to the client's cache. The IO scope is the app's singleton, so its work is
     * not tied to this activity.
     */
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

/** The data layer mappers' set, which may be empty. */
@Module
@InstallIn(SingletonComponent::class)
interface StartBindings {
    /**
     * Without this declaration, Dagger would report a missing binding for the set when no module
     * adds a mapper.
     */
    @Multibinds
    fun paramsMappers(): Set<ParamsMapper>
}
