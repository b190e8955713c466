/*
 * Static setters that write injected services straight into the fields of a DouglasApplication,
 * one setter per field. Each takes the target instance and the value and does a plain assignment.
 * The fields must therefore be reachable from this package. Calling a setter again simply replaces
 * the earlier value. No setter checks for null or calls anything else, so the order in which they
 * run does not matter.
 */
package app.resources10;

import com.talsarex.main.DouglasApplication;
import app.core.AppCenterSetup;
import app.prefs.BuildConfigInfoProvider;
import app.connectivity.ConnectivityMonitor;
import app.push2.ForcedUpdateActivityObserver;
import app.startup.InitializeSdkUseCase;
import app.monitoring.InstanaWrapper;
import app.settings.PushPreferenceSync;
import app.prefs.AppPreferences;
import app.adjust.AdjustSetupUseCase;
import app.integration.AldabexInitializer;
import app.lifecycle.ActivityLifecycleTracker;
import app.tracking.ValueWatchers;
import app.contract.StateHolder;

public abstract class ApplicationFieldSetters {


    /**
     * Writes the AppCenterSetup into appCenterWrapper. Here, as in every setter below, the method
     * and parameter names differ from the field being written, so match setters by parameter type
     * and target field when wiring, not by method name.
     */
    public static void setTrackerService(DouglasApplication instance, AppCenterSetup trackerService) {
        instance.appCenterWrapper = trackerService;
    }

    public static void setTimerService(DouglasApplication instance, BuildConfigInfoProvider timerService) {
        instance.buildConfigInfoProvider = timerService;
    }

    public static void setNavigationService(DouglasApplication instance, ConnectivityMonitor navigationService) {
        instance.connectionMonitor = navigationService;
    }

    public static void setMessageService(DouglasApplication instance, ForcedUpdateActivityObserver messageService) {
        instance.forcedUpdateStatusMonitor = messageService;
    }

    /**
     * The InitializeSdkUseCase is stored in initializePushProviderUseCase, and nothing else is
     * done with it.
     */
    public static void setRouterService(DouglasApplication instance, InitializeSdkUseCase routerService) {
        instance.initializePushProviderUseCase = routerService;
    }

    public static void setKeyStore(DouglasApplication instance, InstanaWrapper keyStore) {
        instance.instanaWrapper = keyStore;
    }

    public static void setSessionService(DouglasApplication instance, PushPreferenceSync sessionService) {
        instance.migratePushSettingsIfNeededUseCase = sessionService;
    }

    public static void setLocaleService(DouglasApplication instance, AppPreferences localeService) {
        instance.appLifecycleLogger = localeService;
    }

    public static void setPreferenceStore(DouglasApplication instance, AdjustSetupUseCase preferenceStore) {
        instance.setupAdjustUseCase = preferenceStore;
    }

    public static void setOrderService(DouglasApplication instance, AldabexInitializer orderService) {
        instance.setupAldabexUseCase = orderService;
    }

    public static void setFeatureFlags(DouglasApplication instance, ActivityLifecycleTracker featureFlags) {
        instance.trackingLifecycleCallbacks = featureFlags;
    }

    public static void setImageLoader(DouglasApplication instance, ValueWatchers imageLoader) {
        instance.trackingValueWatchers = imageLoader;
    }

    /**
     * Sets webAppAvailability, the StateHolder whose WebAppStatus flow and reset are declared in
     * app.contract.
     */
    public static void setStateHolder(DouglasApplication instance, StateHolder stateHolder) {
        instance.webAppAvailability = stateHolder;
    }

}
