package app.render

/** Scroll state of the category carousel. */
enum class ScrollState {
    SCROLLING,
    WITH_CHANGE,
    WITHOUT_CHANGE,
}
