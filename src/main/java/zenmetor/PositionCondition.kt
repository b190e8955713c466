/*
 * QualityCheckTest expects a face-area quality of 1 to report TO_FAR.
 */
package zenmetor

/** The distance of the face from the camera that the SDK's quality check reports. */
enum class PositionCondition {
    UNKNOWN,
    TO_FAR,
    TO_CLOSE,
    GOOD,
}
