package zenmetor

data class FaceAnalysisCondition(
    val lightningCondition: LightingCondition,
    val positionCondition: PositionCondition
) {
    companion object {
        /**
         * Both conditions start as UNKNOWN until a quality check reports real values.
         */
        fun createDefault() = FaceAnalysisCondition(
            lightningCondition = LightingCondition.UNKNOWN, 
            positionCondition = PositionCondition.UNKNOWN)
    }
}
