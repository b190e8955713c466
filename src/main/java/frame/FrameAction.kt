package frame

/** How the skin analysis is left, as the web side is told (written from its callers). */
enum class FrameAction {
    CLOSE,
    QUESTIONNAIRE,
    OPTIMIZE_RECOMMENDATIONS,
}
