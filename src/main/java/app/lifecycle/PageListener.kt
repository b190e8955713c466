package app.lifecycle

/** Receives the page views and events of the screens (written from its callers). */
interface PageListener {
    fun onPageView(pageView: PageView)
    fun onEvent(event: PageEvent)
}
