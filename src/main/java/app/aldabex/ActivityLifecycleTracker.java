/*
 * Passes each activity lifecycle callback to the Logger singleton, tagged with the matching
 * LifecycleEvent. The saved-state Bundle is forwarded only for the create and save-instance-state
 * steps; every other step passes null. It only receives callbacks once registered with the
 * Application, and it keeps no state between calls.
 */
package app.aldabex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.model.PageCategory;

import com.aldabex.mobile.fortersdk.AldabexSdk;
import com.aldabex.mobile.fortersdk.Logger;
import com.aldabex.mobile.fortersdk.LifecycleEvent;

/**
 * Forwards every activity lifecycle step to the Aldabex SDK; resume also records a page view.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The bundle is null on a fresh start and non-null when the activity is recreated from
        // saved state; either way it is passed on as received.
        Logger.getInstance().onLifecycleEvent(LifecycleEvent.ON_CREATED, activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.getInstance().onLifecycleEvent(LifecycleEvent.ON_DESTROYED, activity, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.getInstance().onLifecycleEvent(LifecycleEvent.ON_PAUSED, activity, null);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.getInstance().onLifecycleEvent(LifecycleEvent.ON_RESUMED, activity, null);
        // This runs after the lifecycle log. The page is named by the activity's fully qualified
        // class name, such as app.ui.MainActivity, so every resume adds another page view,
        // including a return from the background.
        AldabexSdk.getInstance().trackNavigation(PageCategory.APP, activity.getClass().getName(), null, null, "GENERIC_LS_TRACK");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Logger.getInstance().onLifecycleEvent(LifecycleEvent.ON_SAVE_INSTANCE_STATE, activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.getInstance().onLifecycleEvent(LifecycleEvent.ON_STARTED, activity, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.getInstance().onLifecycleEvent(LifecycleEvent.ON_STOPPED, activity, null);
    }
}
