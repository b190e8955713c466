package app.scroll.snap

/** What SnapScrollListener reports (written from its callers, the mirror's carousel controllers). */
interface SnapListener {
    fun onSnapped(position: Int)
    fun onScrolling()
    fun onIdle(position: Int)
}
