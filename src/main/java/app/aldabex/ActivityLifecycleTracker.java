package app.aldabex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.model.PageCategory;

import com.aldabex.mobile.fortersdk.a_2;
import com.aldabex.mobile.fortersdk.c0_2;
import com.aldabex.mobile.fortersdk.t3_2;

/**
 * Forwards every activity lifecycle step to the Aldabex SDK; resume also records a page view.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        c0_2.b().e(t3_2.ON_CREATED, activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        c0_2.b().e(t3_2.ON_DESTROYED, activity, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        c0_2.b().e(t3_2.ON_PAUSED, activity, null);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c0_2.b().e(t3_2.ON_RESUMED, activity, null);
        // The page name is the activity's fully qualified class name.
        a_2.f().e(PageCategory.APP, activity.getClass().getName(), null, null, "GENERIC_LS_TRACK");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        c0_2.b().e(t3_2.ON_SAVE_INSTANCE_STATE, activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        c0_2.b().e(t3_2.ON_STARTED, activity, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        c0_2.b().e(t3_2.ON_STOPPED, activity, null);
    }
}
