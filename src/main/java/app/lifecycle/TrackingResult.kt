package app.lifecycle

/** Maps a page view or an event to its data layer parameters. */
interface ParamsMapper

/** Maps the events it matches. */
interface EventMapper : ParamsMapper {
    fun matches(event: PageEvent): Boolean
    fun map(event: PageEvent): TrackingResult
}

/** Maps the page views it matches. */
interface PageTracker : ParamsMapper {
    fun matches(pageView: PageView): Boolean
    fun map(pageView: PageView): TrackingResult
}

/** The data layer parameters of a page view or an event, and which of the two the web gets. */
data class TrackingResult(val mode: Mode, val params: Map<String, Any?>) {
    enum class Mode { View, Event, Unspecified }
}
