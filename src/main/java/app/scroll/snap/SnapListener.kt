package app.scroll.snap

/** What SnapScrollListener reports: a new snap position, scrolling, an idle stop at the same position (written from its implementers). */
interface SnapListener {
    fun onSnapped(position: Int)
    fun onScrolling()
    fun onIdle(position: Int)
}
