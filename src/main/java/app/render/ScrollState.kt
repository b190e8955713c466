package app.render

/** Scroll state of the category carousel (written from its callers). */
enum class ScrollState {
    SCROLLING,
    WITH_CHANGE,
    WITHOUT_CHANGE,
}
