/*
 * Decides whether a guidance clip fits the face analysis most recently supplied through
 * updateQualityConditions. Before any update, canPlay allows every clip. After that, it allows
 * only clips whose issue matches the current position or lighting condition, plus the frontal clip
 * when head rotation is not classed as front. The stored snapshot is the only state, and each
 * update replaces it.
 */
package app.audio

import app.analysis.FaceDirection
import app.raltavel.GetFaceRotationUseCase
import zenmetor.LightingCondition
import zenmetor.PositionCondition
import zenmetor.SylaRexState.SylaRexOutcome.QualityConditions

class AudioInstructionFilter(private val getFaceRotationUseCase: GetFaceRotationUseCase) {

    /**
     * This stays null until the first updateQualityConditions call; nothing resets it to null
     * afterwards.
     */
    private var latestQualityConditions: QualityConditions? = null

    // Until quality conditions are known every instruction may play; after that only the ones matching the current issue.
    fun canPlay(audioInstruction: AudioInstruction): Boolean {
        // For example, with positionCondition TO_FAR, IssueToFarInstruction returns true and
        // IssueToCloseInstruction returns false.
        return latestQualityConditions?.let {
            // Intro, initial positioning, rotation and finish clips fall to else and are refused
            // once conditions exist.
            when(audioInstruction) {
                is AudioInstruction.IssueToCloseInstruction -> {
                    it.faceAnalysisCondition.positionCondition == PositionCondition.TO_CLOSE
                }

                is AudioInstruction.IssueToFarInstruction -> {
                    it.faceAnalysisCondition.positionCondition == PositionCondition.TO_FAR
                }

                is AudioInstruction.OverExposedInstruction -> {
                    it.faceAnalysisCondition.lightingCondition == LightingCondition.OVER_EXPOSED
                }

                is AudioInstruction.UnderExposedInstruction -> {
                    it.faceAnalysisCondition.lightingCondition == LightingCondition.UNDER_EXPOSED
                }

                is AudioInstruction.UnevenInstruction -> {
                    it.faceAnalysisCondition.lightingCondition == LightingCondition.UNEVEN
                }

                is AudioInstruction.FrontalPositioningInstruction -> {
                    !isFaceFront(it)
                }

                else -> false
            }
        } ?: true

    }

    /**
     * The use case maps the degree value to a direction, and only FACE_FRONT counts as front.
     */
    private fun isFaceFront(qualityConditions: QualityConditions): Boolean {
        val faceDirectionByHeadRotation =
            getFaceRotationUseCase.getFaceDirection(qualityConditions.headRotationDegree)
        return faceDirectionByHeadRotation == FaceDirection.FACE_FRONT
    }

    fun updateQualityConditions(latestQualityConditions: QualityConditions) {
        this.latestQualityConditions = latestQualityConditions
    }
}
