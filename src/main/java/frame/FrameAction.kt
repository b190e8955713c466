/*
 * The three exits: plain close, going to the questionnaire, or optimising the recommendations.
 */
package frame

/** How the skin analysis is left, as the web side is told. */
enum class FrameAction {
    CLOSE,
    QUESTIONNAIRE,
    OPTIMIZE_RECOMMENDATIONS,
}
