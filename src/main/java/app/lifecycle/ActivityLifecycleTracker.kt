/*
 * Forwards screen visibility to the tracker: any activity or fragment implementing TrackableScreen
 * gets onPageStart when resumed and onPageStop when paused. Fragment events arrive through one
 * shared FragmentCallbacks instance, which is registered on each activity's fragment manager at
 * creation and removed at destruction. Destroying a ClearableScreen whose view is not retained
 * also asks the data layer plugin to clear its view.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.lifecycle3.ActivityCallbacksAdapter
import app.plugins2.PluginProvider
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin

class ActivityLifecycleTracker(
    private val mainTracker: TrackerManager,
    private val pluginProvider: PluginProvider
) : ActivityCallbacksAdapter() {

    private val fragmentCallbacks: FragmentCallbacks = FragmentCallbacks()

    /**
     * Only a FragmentActivity has a support fragment manager; other activities yield null, so
     * their fragments are never tracked.
     */
    fun findFragmentManager(activity: Activity): FragmentManager? =
        when (activity) {
        is FragmentActivity -> activity.supportFragmentManager
        else -> null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Recursive registration also covers child fragments
        findFragmentManager(activity)?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // The clear is skipped when the activity keeps its view (isViewRetained) or when no
        // DataLayerPlugin resolves.
        if (activity is ClearableScreen && !activity.isViewRetained) {
            pluginProvider.resolvePlugin(DataLayerPlugin::class)
                ?.sendClearView()
        }
        // This unregisters the same instance that onActivityCreated registered, so the fragment
        // manager stops calling back into this tracker.
        findFragmentManager(activity)?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        if (activity is TrackableScreen) {
            mainTracker.onPageStop(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (activity is TrackableScreen) {
            mainTracker.onPageStart(activity)
        }
    }

    inner class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentPaused(fm, fragment)
            if (fragment is TrackableScreen)
                mainTracker.onPageStop(fragment)
        }

        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentResumed(fm, fragment)
            if (fragment is TrackableScreen)
                mainTracker.onPageStart(fragment)
        }
    }
}
