package app.lifecycle

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/** A page view of a tracked screen. */
interface PageView

/** A screen whose page views are tracked while it is in front. */
interface TrackableScreen {
    fun pageViews(): Flow<PageView>
}

/** A screen whose data layer view is cleared when it goes away, unless its view is retained. */
interface ClearableScreen {
    val isViewRetained: Boolean
        get() = (this as Activity).isChangingConfigurations
}

/** Receives the page views and events that TrackerManager hands on. */
interface PageListener {
    fun onPageView(pageView: PageView)
    fun onEvent(event: PageEvent)
}
