/*
 * Application entry point that, once Hilt has injected its fields, starts app-wide services one
 * after another on the main thread. It runs a push preference sync, connectivity monitoring, push
 * provider and SDK wrapper setup, and activity lifecycle observers. It then starts a tracking
 * repository, resets a state holder and installs a logger hook. Every step runs synchronously
 * inside onCreate, before any activity is created.
 */
package com.talsarex.main

import app.lifecycle3.ActivityTracker
import tracking.AdjustInitializer
import app.core.AppCenterSetup
import app.core.BaseApplication
import dagger.hilt.android.HiltAndroidApp
import app.connectivity.ConnectivityMonitor
import instana.InstanaWrapper
import app.integration.AldabexInitializer
import javax.inject.Inject
import app.lifecycle.ActivityLifecycleTracker
import app.prefs.AppLogger
import app.prefs.AppPreferences
import app.prefs.BuildConfigInfoProvider
import app.settings.PushPreferenceSync
import app.startup.InitializeSdkUseCase
import tracking.AudioInstructionActiveStateRepository
import app.push2.ForcedUpdateActivityObserver
import app.contract.StateHolder

@HiltAndroidApp(BaseApplication::class)
class DouglasApplication : Hilt_DouglasApplication() {

    @Inject lateinit var trackingLifecycleCallbacks: ActivityLifecycleTracker
    @Inject lateinit var trackingValueWatchers: AudioInstructionActiveStateRepository
    @Inject lateinit var appCenterWrapper: AppCenterSetup
    @Inject lateinit var instanaWrapper: InstanaWrapper
    @Inject lateinit var appLifecycleLogger: AppPreferences
    @Inject lateinit var forcedUpdateStatusMonitor: ForcedUpdateActivityObserver
    @Inject lateinit var connectionMonitor: ConnectivityMonitor

    @Inject lateinit var setupAldabexUseCase: AldabexInitializer
    @Inject lateinit var setupAdjustUseCase: AdjustInitializer

    @Inject lateinit var webAppAvailability: StateHolder

    @Inject lateinit var initializePushProviderUseCase: InitializeSdkUseCase
    @Inject lateinit var migratePushSettingsIfNeededUseCase: PushPreferenceSync

    @Inject lateinit var buildConfigInfoProvider: BuildConfigInfoProvider

    private fun migratePushSettings() {
        migratePushSettingsIfNeededUseCase.syncPushWithNts()
    }

    override fun onCreate() {
        // Hilt performs field injection during this call, so no injected field may be read before
        // it returns.
        super.onCreate()

        // Runs ahead of initializeServices, so the push provider is initialized only after this
        // sync call has returned.
        migratePushSettings()
        connectionMonitor.start()
        initializeServices()
        registerLifecycleCallbacks()
        trackingValueWatchers.start()
        initWebAppAvailability()
        initBuildConfigLogging()
    }

    private fun initWebAppAvailability() {
        webAppAvailability.reset()
    }

    private fun initBuildConfigLogging() {
        AppLogger.setTracker(buildConfigInfoProvider)
    }

    private fun registerLifecycleCallbacks() {
        // Callbacks only receive events for activities created after registration; registering
        // here, before any activity exists, lets all three observe every activity.
        registerActivityLifecycleCallbacks(ActivityTracker)
        registerActivityLifecycleCallbacks(trackingLifecycleCallbacks)
        registerActivityLifecycleCallbacks(forcedUpdateStatusMonitor)
    }

    private fun initAppCenter() {
        appCenterWrapper.start(this)
    }

    private fun initInstana() {
        instanaWrapper.init(this)
    }

    private fun initializeServices() {
        // The push provider is initialized first, then the AppCenter and Instana wrappers receive
        // this Application, and finally the Aldabex and Adjust initializers run.
        initializePushProviderUseCase.initialize()

        initAppCenter()
        initInstana()

        setupAldabexUseCase.initialize()
        setupAdjustUseCase.initialize()
    }
}
