/*
 * Computes the next scan step from the current step and the camera quality conditions, running on
 * the default dispatcher. computeNextStep builds three candidate progressions and returns the
 * first that applies: an exposure or position fix while Analyzing with unmet conditions, then a
 * reset of Finished to Reviewing.Summary, then a jump to the next step family after a correction,
 * then a correction inside the current family, and last a rotation toggle. Only correction results
 * are marked correct, every other result is marked incorrect, and null means no change.
 */
package app.raltavel

import app.coroutines.DispatcherHolder
import kotlinx.coroutines.withContext
import zenmetor.LightingCondition
import zenmetor.PositionCondition
import zenmetor.SylaRexState.SylaRexOutcome.QualityConditions
import zenmetor.SylaRexStep
import zenmetor.SylaRexStepProgress

/**
 * Given inputs from the camera and step, will generate the next step if any.
 *
 * TODO: With SylaRexStep, we could use similar concept to Arrow Refine Type to make illegal
 * states un-representable.
 * TODO: Can we create helper functions for each nested subclass for better readability?.
 */
class SylaRexStepUpdater(
    private val dispatchers: DispatcherHolder,
    private val canUpdateStep: CanUpdateSylaRexStepUseCase,
    private val canScanByFaceRotation: CanScanByFaceRotationUseCase,
) {
    /**
     * Lighting is checked before position, so an over-exposed face that is also too close yields
     * Forehead, not Nose; the result is null when neither condition is flagged.
     */
    fun exposureToStep(condition: QualityConditions): SylaRexStep? {
        val lightingCondition = condition.faceAnalysisCondition.lightingCondition
        val positionCondition = condition.faceAnalysisCondition.positionCondition

        return when {
            lightingCondition == LightingCondition.OVER_EXPOSED ->
                SylaRexStep.Analyzing.Scanning.Forehead
            lightingCondition == LightingCondition.UNDER_EXPOSED ->
                SylaRexStep.Analyzing.Scanning.Cheek
            lightingCondition == LightingCondition.UNEVEN ->
                SylaRexStep.Analyzing.Scanning.Chin
            positionCondition == PositionCondition.TO_CLOSE ->
                SylaRexStep.Analyzing.Scanning.Nose
            positionCondition == PositionCondition.TO_FAR ->
                SylaRexStep.Analyzing.Scanning.Eyes
            else -> null
        }
    }

    /**
     * Cycles within a family without advancing it: any Scanning step goes to Summary, Summary and
     * Saved alternate, Bright and Dim alternate, and Unknown leads into the Timeout-Aborted loop.
     */
    fun nextRotationStep(step: SylaRexStep): SylaRexStep? =
        when (step) {
            is SylaRexStep.Analyzing.Scanning ->
                SylaRexStep.Analyzing.Finishing.Reviewing.Summary

            is SylaRexStep.Analyzing.Finishing.Reviewing.Summary ->
                SylaRexStep.Analyzing.Finishing.Reviewing.Saved
            is SylaRexStep.Analyzing.Finishing.Reviewing.Saved ->
                SylaRexStep.Analyzing.Finishing.Reviewing.Summary

            is SylaRexStep.Verifying.Checking.Lighting.Bright ->
                SylaRexStep.Verifying.Checking.Lighting.Dim
            is SylaRexStep.Verifying.Checking.Lighting.Dim ->
                SylaRexStep.Verifying.Checking.Lighting.Bright

            is SylaRexStep.Rechecking.Retrying.Pending.Unknown ->
                SylaRexStep.Rechecking.Retrying.Pending.Timeout
            is SylaRexStep.Rechecking.Retrying.Pending.Timeout ->
                SylaRexStep.Rechecking.Retrying.Pending.Aborted
            is SylaRexStep.Rechecking.Retrying.Pending.Aborted ->
                SylaRexStep.Rechecking.Retrying.Pending.Timeout

            else -> null
        }

    /**
     * Moves a step to its family's corrected form; it matches parent types, so any Reviewing,
     * Lighting or Pending subtype qualifies.
     */
    fun nextCorrectionStep(step: SylaRexStep): SylaRexStep? =
        when (step) {
            is SylaRexStep.Analyzing.Finishing.Reviewing ->
                SylaRexStep.Analyzing.Finishing.Completed
            is SylaRexStep.Verifying.Checking.Lighting ->
                SylaRexStep.Verifying.Checking.Position
            is SylaRexStep.Rechecking.Retrying.Pending ->
                SylaRexStep.Rechecking.Retrying.Success
            else -> null
        }

    /**
     * Chains the families: Completed leads to Verifying's Bright, Position to Rechecking's
     * Unknown, and Success to Preparing; other steps give null.
     */
    fun nextStepAfterCorrection(step: SylaRexStep): SylaRexStep? =
        when (step) {
            is SylaRexStep.Analyzing.Finishing.Completed ->
                SylaRexStep.Verifying.Checking.Lighting.Bright
            is SylaRexStep.Verifying.Checking.Position ->
                SylaRexStep.Rechecking.Retrying.Pending.Unknown
            is SylaRexStep.Rechecking.Retrying.Success -> SylaRexStep.Preparing
            else -> null
        }

    /**
     * Handles explicit and implicit step transitions based on previously captured step and new
     * inputs from the camera.
     */
    suspend fun computeNextStep(
        step: SylaRexStep,
        condition: QualityConditions,
    ): SylaRexStepProgress? =
        withContext(dispatchers.defaultDispatcher) {
            // canCorrect comes from the injected use case, given whether all conditions are met
            // and the current step.
            val canCorrect = canUpdateStep.canUpdate(condition.isAllConditionsMet, step)
            // True only when the head direction matches the step family, e.g. an Analyzing step
            // needs a frontal face within -5..5 degrees.
            val faceByRotation = canScanByFaceRotation.canScan(step, condition.headRotationDegree)
            val nextExposureStep =
                if (step is SylaRexStep.Analyzing && !condition.isAllConditionsMet) {
                    exposureToStep(condition)
                } else {
                    null
                }?.let { SylaRexStepProgress(it, false) }
            val nextStepAfterCorrection =
                if (faceByRotation && canCorrect) {
                    nextStepAfterCorrection(step)
                } else {
                    null
                }?.let { SylaRexStepProgress(it, false) }
            val nextCorrectionStep =
                if (step is SylaRexStep.Analyzing) {
                        faceByRotation && condition.isAllConditionsMet
                    } else {
                        faceByRotation
                    }
                    .let { canCorrect ->
                        if (canCorrect) {
                            // E.g. a Verifying Lighting step at -20 degrees gives Position, marked
                            // correct, since no earlier candidate applies to it.
                            nextCorrectionStep(step)
                        } else {
                            null
                        }
                    }
                    ?.let { SylaRexStepProgress(it, true) }

            // If it's analyzing  and condition exposure is wrong then it's incorrect until the
            // condition is correct again.
            when {
                // Fixes permanent issues.
                (nextExposureStep != null) -> nextExposureStep
                (step is SylaRexStep.Finished) ->
                    SylaRexStepProgress(
                        step = SylaRexStep.Analyzing.Finishing.Reviewing.Summary,
                        correct = false,
                    )
                (nextStepAfterCorrection != null) -> nextStepAfterCorrection
                (nextCorrectionStep != null) -> nextCorrectionStep
                else ->
                    nextRotationStep(step)?.let { step ->
                        SylaRexStepProgress(step = step, correct = false)
                    }
            }
        }
}
