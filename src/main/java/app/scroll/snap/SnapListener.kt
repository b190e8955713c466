package app.scroll.snap

/** What SnapScrollListener reports. */
interface SnapListener {
    fun onSnapped(position: Int)
    fun onScrolling()
    fun onIdle(position: Int)
}
