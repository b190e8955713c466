/*
 * Pairs a lighting condition with a position condition for face analysis. createDefault starts
 * both as UNKNOWN.
 */
package zenmetor

data class FaceAnalysisCondition(
    val lightingCondition: LightingCondition,
    val positionCondition: PositionCondition
) {
    companion object {
        fun createDefault() = FaceAnalysisCondition(
            lightingCondition = LightingCondition.UNKNOWN, 
            positionCondition = PositionCondition.UNKNOWN)
    }
}
