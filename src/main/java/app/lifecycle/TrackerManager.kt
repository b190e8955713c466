package app.lifecycle

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrackerManager(
    private val trackers: Set<PageListener>,
    private val scope: CoroutineScope,
) {
    /**
     * Jobs are keyed by screen class, so two live instances of one screen class share a single
     * slot.
     */
    private val pageJobs: MutableMap<KClass<*>, Job> = mutableMapOf()

    private fun isChangingConfigurations(trackingPage: TrackableScreen): Boolean =
        (trackingPage as? Activity)?.isChangingConfigurations ?: (trackingPage as? Fragment)?.activity?.isChangingConfigurations == true

    @VisibleForTesting
    fun MutableMap<KClass<*>, Job>.cancelPageJob(trackingPage: TrackableScreen) {
        // Removing before cancelling keeps a stopped page from being cancelled twice.
        remove(trackingPage::class)?.cancel()
    }

    @VisibleForTesting
    fun MutableMap<KClass<*>, Job>.launchPageJob(trackingPage: TrackableScreen) {
        // Starting the same screen class again replaces the map entry without cancelling the
        // earlier job.
        this[trackingPage::class] = scope.launch {
            trackingPage
                .pageViews()
                .collect { pageView ->
                    // Skip tracking while the hosting activity is being recreated for a configuration change.
                    if (!isChangingConfigurations(trackingPage)) {
                        trackers.forEach { tracker -> tracker.onPageView(pageView) }
                    }
                }
        }
    }

    fun onPageStart(trackingPage: TrackableScreen) {
        pageJobs.launchPageJob(trackingPage)
    }

    fun dispatchEvent(event: PageEvent) {
        // Events go to every tracker; each tracker decides whether it can map them.
        trackers.forEach { tracker -> tracker.onEvent(event) }
    }

    fun onPageStop(trackingPage: TrackableScreen) {
        pageJobs.cancelPageJob(trackingPage)
    }
}
