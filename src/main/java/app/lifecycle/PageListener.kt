package app.lifecycle

import kotlinx.coroutines.flow.Flow

/** A screen whose page views are tracked while it is in front. */
interface TrackableScreen {
    fun pageViews(): Flow<PageView>
}

/** Receives the page views and events that TrackerManager hands on. */
interface PageListener {
    fun onPageView(pageView: PageView)
    fun onEvent(event: PageEvent)
}
