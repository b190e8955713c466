/*
 * Counts a shared CountDownLatch down from activity lifecycle events, so that a thread waiting on
 * the latch is released once enough activities have been created or resumed.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CountDownLatch

class LatchLifecycleCallbacks(
    val latch: CountDownLatch,
) : Application.ActivityLifecycleCallbacks {

    // Both creation and resumption count the latch down.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An activity that is created and then resumed counts down twice, so a latch built with
        // count 2 opens when the first activity reaches resumed.
        latch.countDown()
    }

    /**
     * The other callbacks do nothing and leave the latch count unchanged.
     */
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        latch.countDown()
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
