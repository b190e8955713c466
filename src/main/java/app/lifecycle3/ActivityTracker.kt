/*
 * Adds each created activity's class to a list and removes it on destroy, so lastActivityClass
 * returns the newest remaining entry. On resume it weakly holds the activity and, if it is a
 * NavigationListener with a non-null controller, that controller; the getters return null once
 * either is collected.
 */
package app.lifecycle3

import android.app.Activity
import android.os.Bundle
import navigation.NavigationListener
import java.lang.ref.WeakReference
import androidx.navigation.NavController

/**
 * Tracks the classes of created activities, the resumed activity and its [NavController].
 */
object ActivityTracker : ActivityCallbacksAdapter() {

    val activityClasses = ArrayList<Class<*>>()

    private var currentActivity: WeakReference<Activity>? = null

    private var currentHost: WeakReference<NavController>? = null

    fun lastActivityClass() = activityClasses.lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityClasses.add(activity::class.java)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes only the first equal entry, so another live instance of the same class keeps its
        // own entry.
        activityClasses.remove(activity::class.java)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        (activity as? NavigationListener)?.navController?.let {
            currentHost = WeakReference(it)
        }
    }

    fun getCurrentHost() = currentHost?.get()

    @JvmStatic
    fun getCurrentActivity() : Activity? = currentActivity?.get()
}
