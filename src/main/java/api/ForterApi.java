/*
 * Declares the calls through which the app and the web bridge hand the fraud SDK its setup, named
 * or unnamed event tracking and page navigation. init takes the application and two identifiers,
 * and the lifecycle tracker is exposed for the caller to register.
 */
package api;

import android.app.Application;

import app.aldabex.ActivityLifecycleTracker;
import app.model.EventType;
import app.model.PageCategory;

/**
 * The fraud SDK's public entry points, as the app and the web bridge call them.
 */
public interface ForterApi {
    boolean trackEvent(EventType eventType, String eventName);

    boolean trackEvent(EventType eventType);

    ActivityLifecycleTracker getLifecycleTracker();

    void init(Application application, String siteId, String mobileSdkId);

    boolean trackNavigation(PageCategory pageCategory, String uri, String title, String referrer, String appUrl);
}
