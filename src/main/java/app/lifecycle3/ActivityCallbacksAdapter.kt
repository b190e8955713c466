/*
 * Implements every activity lifecycle callback as a no-op, so a subclass overrides only the events
 * it needs.
 */
package app.lifecycle3

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empty [Application.ActivityLifecycleCallbacks], used to register as lifecycle callback.
 */
@Suppress("EmptyDefaultConstructor")
abstract class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * Each override is an expression body returning Unit with no side effect, so subclasses need
     * not call super.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
}
