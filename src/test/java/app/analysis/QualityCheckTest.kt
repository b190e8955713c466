/*
 * Builds QualityConditions from the SDK's quality check of a frame with 0.8 under-exposure and a
 * face-area quality of 1. It then checks the derived conditions, the step they lead to, and which
 * audio instructions the filter lets through.
 */
package app.analysis

import app.audio.AudioInstruction
import app.coroutines.DispatcherHolder
import com.renvivel.syvera.SkinCareQualityCheck
import com.renvivel.syvera.makeupcam.camera.SkinCare3
import com.talsarex.skin_care.di.SkinCareViewModelModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import zenmetor.FaceAnalysisCondition
import zenmetor.LightingCondition
import zenmetor.PositionCondition
import zenmetor.SylaRexState.SylaRexOutcome.QualityConditions
import zenmetor.SylaRexStep

/** The live check's poor-quality branches: the SDK's quality check of a dark frame with the face too far steers the step and the audio instruction. */
class QualityCheckTest {
    @Test
    fun darkFrameWithTheFaceTooFarAsksForMoreLight() {
        val lighting = SkinCare3.BadLightingReport().apply { is_valid = true; under_exposure = 0.8f }
        val face = SkinCare3.SkinCareCheckResult().apply { m_face_area_quality = 1 }
        val check = SkinCareQualityCheck(face, lighting)
        val conditions = QualityConditions(
            check.isCheckPassed(),
            FaceAnalysisCondition(check.lightingQuality.toLightingCondition(), check.faceAreaQuality.toPositionCondition()),
            check.facePoseDegree,
        )
        val filter = SkinCareViewModelModule.provideAudioInstructionFilter()
        // The filter must receive the conditions before canPlay is asked.
        filter.updateQualityConditions(conditions)

        assertFalse(conditions.isAllConditionsMet)
        assertEquals(FaceAnalysisCondition(LightingCondition.UNDER_EXPOSED, PositionCondition.TO_FAR), conditions.faceAnalysisCondition)
        // An under-exposed frame leads to Cheek, which AnimationStateMapper shows as the
        // under-exposure issue.
        assertEquals(SylaRexStep.Analyzing.Scanning.Cheek, SkinCareViewModelModule.provideSylaRexStepUpdater(DispatcherHolder()).exposureToStep(conditions))
        assertTrue(filter.canPlay(AudioInstruction.UnderExposedInstruction()))
        assertTrue(filter.canPlay(AudioInstruction.IssueToFarInstruction()))
        // Only instructions for the reported issues may play, and over-exposure was not reported.
        assertFalse(filter.canPlay(AudioInstruction.OverExposedInstruction()))
    }
}
