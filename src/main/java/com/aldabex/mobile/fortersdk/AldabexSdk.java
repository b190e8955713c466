/*
 * Acts as the SDK's single entry point. The static INSTANCE returned by getInstance turns each
 * tracking call into an event object, passes it to the shared Logger's enqueue and returns the
 * boolean that enqueue gives back. Setup runs from init to initialize, which builds an SdkConfig,
 * and then to startSdk. startSdk marks the state STARTING and then either hands an InitTask to the
 * Logger's executor or records an invalid configuration.
 */
package com.aldabex.mobile.fortersdk;

import android.app.Application;

import api.ForterApi;
import app.model.EventType;
import app.model.PageCategory;
import app.model.SdkConfig;
import app.aldabex.ActivityLifecycleTracker;

public class AldabexSdk implements ForterApi {
    /**
     * Created eagerly when the class loads; getInstance returns this same object on every call,
     * typed as the implemented interface.
     */
    public static final AldabexSdk INSTANCE = new AldabexSdk();
    /**
     * Shared by every method here: events are queued on it, and state changes and results are
     * reported to it.
     */
    public static final Logger core = Logger.getInstance();
    public static final ActivityLifecycleTracker collector = new ActivityLifecycleTracker();

    public static ForterApi getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean trackEvent(EventType eventType, String eventName) {
        return core.enqueue(new TrackEvent(eventType, eventName));
    }

    @Override
    public boolean trackEvent(EventType eventType) {
        return core.enqueue(new TrackEvent(eventType));
    }

    @Override
    public ActivityLifecycleTracker getLifecycleTracker() {
        return collector;
    }

    @Override
    public void init(Application application, String siteId, String mobileSdkId) {
        // init has no session token parameter, so it passes an empty token into initialize.
        String sessionToken = "";
        initialize(application, siteId, mobileSdkId, sessionToken);
    }

    @Override
    public boolean trackNavigation(PageCategory pageCategory, String uri, String title, String referrer, String appUrl) {
        // Navigation events are built by EventGenerator rather than as TrackEvent objects, but
        // they go into the same queue.
        return core.enqueue(EventGenerator.createEvent(pageCategory, uri, title, referrer, appUrl));
    }

    public void initialize(Application application, String siteId, String mobileSdkId, String sessionToken) {
        try {
            // A null or empty site ID is only reported. Setup carries on, and the SdkConfig is
            // still built with that site ID.
            if (siteId == null || siteId.equals("")) {
                Logger.getInstance().reportError(String.format("Tried to generate SDKConf without site ID. mobileUid: %s | accountId: %s", mobileSdkId, sessionToken));
            }
            SdkConfig config = new SdkConfig(siteId, mobileSdkId);
            config.setSessionToken(sessionToken);
            config.setSdkVersion(DeviceInfoCollector.getSdkVersion());
            config.setMode(0);
            startSdk(application, config);
        } catch (Exception e) {
            // Any exception from building or starting the config stops here, so callers of init
            // and initialize never see it.
            Logger2.logError();
        }
    }

    public void startSdk(Application appContext, SdkConfig sdkConf) {
        try {
            // STARTING is set before the checks, so a failed check below moves the state from
            // STARTING to INVALID_CONF.
            core.updateState(Logger.SdkState.STARTING);
            if (appContext == null || appContext.getApplicationContext() == null) {
                Logger2.logWarning();
                core.updateState(Logger.SdkState.INVALID_CONF);
                core.onResult(ErrorCode.INVALID_CONFIGURATION, null);
            } else if (sdkConf != null) {
                // Initialization runs on the Logger's executor, so startSdk returns before
                // InitTask has run and cannot know its outcome.
                core.executor.execute(new InitTask(core, sdkConf, appContext));
            } else {
                Logger2.logWarning();
                core.updateState(Logger.SdkState.INVALID_CONF);
                core.onResult(ErrorCode.INVALID_CONFIGURATION, null);
            }
            // Runs after all three branches, including both invalid-configuration branches.
            Logger2.logMessage("AldabexSDK", String.format("[AldabexSDK] Version %s (%s)", "2.4.12", 75));
        } catch (Exception e) {
            Logger2.logError();
        }
    }
}
