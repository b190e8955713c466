/*
 * Wires the main screen's web start-up chain for each activity, plus the app-wide shortcut,
 * deep-link, crash-consent and push-permission objects. In the activity part, every
 * WebAppStatusVisibility shares the activity-scoped ToggleViewModel. LoadTenantUrlUseCase reaches
 * the web view through the bridge, WebAppLoader wraps it with connectivity and logging, and
 * WebAppStartupController drives the start as the BundleListener. The singleton part binds the
 * shortcut wrapper and assembles the push-permission view model by hand, so its requester, manager
 * and handler each exist once and are shared within it.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.connectivity.ConnectivityMonitor
import app.contract.StateHolder
import app.deeplink2.ComponentToggler
import app.deeplink2.DeeplinkValidator
import app.deeplink2.DeeplinkingComponentsUseCase
import app.deeplink2.PaymentCallbackMatcher
import app.integration.WebViewTracker
import app.plugins2.PluginProvider
import app.prefs.AppPreferences
import app.prefs.DelayedFlowProvider
import app.resources3.BundleListener
import app.service.provider.SupportedLocales
import app.shortcuts.ShortcutManagerWrapper
import app.shortcuts.ShortcutWrapper
import app.strings2.ResourceProvider
import app.viewmodel.ToggleViewModel
import app.webbridge.WebBridgeManager
import app.factory.ServiceRepository
import com.talsarex.appstart.domain.LoadTenantUrlUseCase
import com.talsarex.appstart.domain.WebAppLoader
import com.talsarex.appstart.domain.WebAppStartupController
import com.talsarex.appstart.domain.WebAppStatusVisibility
import app.main.ui.ShowNewLocaleHintUseCase
import com.talsarex.main.setup.newlocale.NewLocaleNavigator
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import webbridge.WebViewAccessor
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.crashlytics.CrashlyticsConsent
import app.event.dispatch.EventDispatcher
import app.lanneza.AirshipNotificationsToggle
import app.lanneza.PushPreferenceEnabler
import app.lanneza.PushPreferenceVibrateToggle
import app.permission2.ContextPermissionRequester
import app.permission2.PermissionFactory
import app.prefs.AndroidVersionCheck
import app.push.permission.PushPermissionManager
import app.push.permission.PushPermissionStateHolder
import app.push.permission.PushPermissionStateMachine
import app.push.permission.PushPermissionViewModel
import app.push.permission.PushStateDispatcher
import app.push.permission.PushStateHandler
import app.push.permission.PushStateResolver
import app.push.permission.UiEventEmitter
import app.push4.IsPushChannelActiveUseCase
import app.push4.IsSystemPushPermissionGrantedUseCase
import app.push4.PushInformationUpdateTrigger
import app.resources2.AirshipPushWrapper
import app.resources2.PushPermissionResolver
import app.resources2.PushPreferences
import com.urbanairship.UAirship
import identity.ServiceStringResolver
import installation.IsNewInstallationUseCase
import javax.inject.Singleton
import notify.push.PushPermissionSetter
import push.device.UpdateDeviceUseCase
import pushsync.PushSyncManager

/**
 * Bindings of the main shell (web start-up chain, shortcuts).
 */
@Module
@InstallIn(ActivityComponent::class)
object ShellActivityModule {
    /**
     * Activity-scoped, so all injections within one activity get the same toggles; a recreated
     * activity gets a fresh instance.
     */
    @Provides
    @ActivityScoped
    fun provideToggleViewModel(): ToggleViewModel = ToggleViewModel()

    /**
     * Unscoped, so each injection builds a new visibility object, but all of them read the
     * activity's single ToggleViewModel.
     */
    @Provides
    fun provideWebAppStatusVisibility(toggles: ToggleViewModel) = WebAppStatusVisibility(toggles)

    /**
     * The activity must be a ComponentActivity, or the cast throws ClassCastException. The web
     * view is read through a lambda each time the use case calls it, not once at injection. Its
     * coroutines run in the activity's lifecycle scope, which is cancelled when the activity is
     * destroyed.
     */
    @Provides
    fun provideLoadTenantUrlUseCase(activity: Activity, services: ServiceRepository, webBridge: WebBridgeManager) =
        LoadTenantUrlUseCase(services, { WebViewAccessor.getWebView(webBridge) }, (activity as ComponentActivity).lifecycleScope)

    /**
     * Scoped, so the start-up controller and any other user in the activity share one loader; it
     * gets a new DelayedFlowProvider and the singleton IO scope that StartModule provides.
     */
    @Provides
    @ActivityScoped
    fun provideWebAppLoader(
        loadTenantUrl: LoadTenantUrlUseCase,
        connectivity: ConnectivityMonitor,
        logger: storefront.ResultValue,
        ioScope: CoroutineScope,
    ) = WebAppLoader(loadTenantUrl, DelayedFlowProvider(), connectivity, logger, ioScope)

    /**
     * Bound as BundleListener, so callers see only that interface. The controller takes the
     * activity itself and its lifecycle scope, so its work stops with the activity, and the
     * StateHolder it gets is StartModule's singleton.
     */
    @Provides
    @ActivityScoped
    fun provideWebAppStart(
        activity: Activity,
        loader: WebAppLoader,
        visibility: WebAppStatusVisibility,
        pluginProvider: PluginProvider,
        availability: StateHolder,
        webBridge: WebBridgeManager,
    ): BundleListener = WebAppStartupController(
        (activity as ComponentActivity).lifecycleScope, loader, visibility, pluginProvider, availability, webBridge, activity,
    )

    /**
     * Requests for Attachable receive the injected WebAppErrorDialog itself.
     */
    @Provides
    fun provideErrorDialog(dialog: app.resources3.WebAppErrorDialog): app.resources3.Attachable = dialog

    /**
     * Unscoped: each injection wraps the navigator in a new use case.
     */
    @Provides
    fun provideShowNewLocaleHint(navigator: NewLocaleNavigator) = ShowNewLocaleHintUseCase(navigator)
}

@Module
@InstallIn(SingletonComponent::class)
abstract class ShellModule {
    /**
     * Any request for ShortcutWrapper receives the ShortcutManagerWrapper that Hilt builds.
     */
    @Binds
    abstract fun bindShortcutWrapper(wrapper: ShortcutManagerWrapper): ShortcutWrapper

    /**
     * Provides in the companion compile to static methods, which this abstract module needs next
     * to its Binds.
     */
    companion object {
        @Provides
        fun provideResourceProvider(@ApplicationContext context: Context, prefs: AppPreferences) = ResourceProvider(context, prefs)

        @Provides
        fun provideWebViewTracker() = WebViewTracker()

        /**
         * The toggler gets the package manager and a use case built from the preferences and the
         * supported-locale list, read once when it is provided.
         */
        @Provides
        fun provideComponentToggler(@ApplicationContext context: Context, prefs: AppPreferences) = ComponentToggler(
            context, context.packageManager, DeeplinkingComponentsUseCase(prefs, SupportedLocales.INSTANCE.supportedLocales),
        )

        /**
         * The validator gets the same supported-locale list and a new PaymentCallbackMatcher on
         * each injection.
         */
        @Provides
        fun provideDeeplinkValidator(prefs: AppPreferences) =
            DeeplinkValidator(SupportedLocales.INSTANCE.supportedLocales, PaymentCallbackMatcher(), prefs)

        /**
         * The consent object is built on the service-string resolver that StartModule provides.
         */
        @Provides
        fun provideCrashlyticsConsent(identifier: ServiceStringResolver) = CrashlyticsConsent(identifier)

        /**
         * Uses the same holder, sync manager and push-preference bindings as the view model below,
         * so both read the same objects wherever those bindings are singletons.
         */
        @Provides
        fun providePushPermissionResolver(
            holder: PushPermissionStateHolder, storage: PushSyncManager, pushPreferences: PushPreferences,
            version: AndroidVersionCheck, prefs: AppPreferences, newInstallation: IsNewInstallationUseCase,
        ) = PushPermissionResolver(holder, storage, pushPreferences, version, prefs, newInstallation)

        /**
         * Wraps the singleton view model, so every setter acts on the one push-permission view
         * model of the app.
         */
        @Provides
        fun providePushPermissionSetter(viewModel: PushPermissionViewModel) = PushPermissionSetter(viewModel)

        /**
         * The push-consent view model for the whole app (ConsentPlugin, settings); the system permission is asked
         * through the application context, as the plugins have no activity of their own.
         */
        @Provides
        @Singleton
        fun providePushPermissionViewModel(
            @ApplicationContext context: Context, updateDevice: UpdateDeviceUseCase, trigger: PushInformationUpdateTrigger,
            holder: PushPermissionStateHolder, storage: PushSyncManager, prefs: AppPreferences, pushPreferences: PushPreferences,
            machine: PushPermissionStateMachine, airshipPush: AirshipPushWrapper, version: AndroidVersionCheck,
            channel: IsPushChannelActiveUseCase, ioScope: CoroutineScope, uiEvents: UiEventEmitter, events: EventDispatcher,
            dispatchers: DispatcherHolder, airship: UAirship, vibrate: PushPreferenceVibrateToggle, stateDispatcher: PushStateDispatcher,
        ): PushPermissionViewModel {
            // The permission is requested through the application context. The same requester goes
            // to the granted-check use case, so asking and checking use one object.
            val requester = ContextPermissionRequester(context, PermissionFactory.createDefault())
            // The provider is a singleton, so this manager is built once and shared by the state
            // handler and the view model.
            val manager = PushPermissionManager(
                requester, pushPreferences, airshipPush, machine, IsSystemPushPermissionGrantedUseCase(requester), ioScope, version, channel,
            )
            // Built after the manager because it takes the manager as an argument; the Airship
            // toggle and the preference enabler are new per view model.
            val handler = PushStateHandler(
                AirshipNotificationsToggle(airship), PushPreferenceEnabler(pushPreferences), airshipPush, vibrate, manager, stateDispatcher,
            )
            // The view model runs on its own UI scope made from the shared dispatchers, while the
            // injected IO scope went to the manager; its PushStateResolver is built here.
            return PushPermissionViewModel(
                updateDevice, trigger, holder, storage, PushStateResolver(prefs, pushPreferences, machine), manager, handler,
                uiEvents, events, CoroutineScopeFactory.newUiScope(dispatchers),
            )
        }
    }
}
