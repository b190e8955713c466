package app.di

import android.app.Activity
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.core.AppRestarter
import app.event.dispatch.EventDispatcher
import app.launch.LocaleChangeChecker
import app.launch.TenantSelectionRestartUseCase
import app.launch.TenantSelectionStarter
import app.launch.TenantSelectionWithLogoutUseCase
import app.navigation.ActivityEntry
import app.plugins2.PluginProvider
import app.prefs.AppPreferences
import app.prefs.LoginStateChecker
import app.setup.SetupStartupDecider
import build.BuildVariant
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped
import kotlinx.coroutines.CoroutineScope
import launch.LaunchArgsResolver
import launch.StartupController

/**
 * The tenant selection's start: whether it comes from the settings, where it goes on, and the launch arguments.
 */
@Module
@InstallIn(ActivityComponent::class)
object TenantSelectionModule {
    @Provides
    @ActivityScoped
    fun provideSetupStartupDecider(
        activity: Activity,
        goToMain: ActivityEntry,
        finishSetup: () -> Unit,
        prefs: AppPreferences,
        tenantSelectionStarter: TenantSelectionStarter,
        pushPreferencesSyncer: app.push.permission.PushPreferencesSyncer,
        handleZenvotoConsentChangeUseCase: app.push3.HandleZenvotoConsentChangeUseCase,
    ) = SetupStartupDecider(
        activity.intent.getBooleanExtra("from_settings", false),
        goToMain,
        finishSetup,
        prefs,
        tenantSelectionStarter,
        LocaleChangeChecker(prefs),
        pushPreferencesSyncer,
        handleZenvotoConsentChangeUseCase,
    )

    @Provides
    fun provideTenantSelectionStarter(
        prefs: AppPreferences,
        pluginProvider: PluginProvider,
        restarter: AppRestarter,
        pushUnregistration: app.push2.PushUnregistrationManager,
        ioScope: CoroutineScope,
    ): TenantSelectionStarter {
        val restart = TenantSelectionRestartUseCase(restarter, pushUnregistration, ioScope, EventDispatcher(), prefs)
        return TenantSelectionStarter(LoginStateChecker(prefs), TenantSelectionWithLogoutUseCase(pluginProvider, restart, ioScope), restart)
    }

    @Provides
    fun provideStartupController(
        prefs: AppPreferences,
        evaluator: LaunchArgsResolver,
        restarter: AppRestarter,
        goToMain: ActivityEntry,
        buildVariant: BuildVariant,
        applyUserSelectedLocaleUseCase: ApplyUserSelectedLocaleUseCase,
    ) = StartupController(prefs, evaluator, restarter, goToMain, buildVariant, applyUserSelectedLocaleUseCase)
}
