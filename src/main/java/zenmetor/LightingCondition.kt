/*
 * QualityCheckTest expects a dark frame to report UNDER_EXPOSED.
 */
package zenmetor

/** The lighting of the face that the SDK's quality check reports. */
enum class LightingCondition {
    UNKNOWN,
    OVER_EXPOSED,
    UNDER_EXPOSED,
    UNEVEN,
    GOOD,
}
