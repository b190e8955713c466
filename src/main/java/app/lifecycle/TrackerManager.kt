package app.lifecycle

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrackerManager(
    private val trackers: Set<PageListener>,
    private val scope: CoroutineScope,
) {
    /**
     * Jobs are keyed by screen instance, so two live instances of one screen class each have
     * their own slot.
     */
    private val pageJobs: MutableMap<TrackableScreen, Job> = mutableMapOf()

    private fun isChangingConfigurations(trackingPage: TrackableScreen): Boolean =
        (trackingPage as? Activity)?.isChangingConfigurations ?: (trackingPage as? Fragment)?.activity?.isChangingConfigurations == true

    @VisibleForTesting
    fun MutableMap<TrackableScreen, Job>.cancelPageJob(trackingPage: TrackableScreen) {
        // Removing before cancelling keeps a stopped page from being cancelled twice.
        remove(trackingPage)?.cancel()
    }

    @VisibleForTesting
    fun MutableMap<TrackableScreen, Job>.launchPageJob(trackingPage: TrackableScreen) {
        // Starting the same screen again replaces its map entry without cancelling the earlier
        // job.
        this[trackingPage] = scope.launch {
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
