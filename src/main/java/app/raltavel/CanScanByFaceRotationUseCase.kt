/*
 * Decides whether a scan step may proceed at a head angle, pairing each step family with one face
 * direction.
 */
package app.raltavel

import app.analysis.FaceDirection
import zenmetor.SylaRexStep

class CanScanByFaceRotationUseCase constructor(
    private val getFaceRotationUseCase: GetFaceRotationUseCase,
) {
    /**
     * Other steps or directions give false; e.g. Verifying at -20 maps to FACE_LEFT, so true.
     */
    suspend fun canScan(step: SylaRexStep, faceRotation: Float): Boolean =
        getFaceRotationUseCase.getFaceDirection(faceRotation).let { direction ->
            (step is SylaRexStep.Analyzing && direction == FaceDirection.FACE_FRONT)
                || (step is SylaRexStep.Verifying && direction == FaceDirection.FACE_LEFT)
                || (step is SylaRexStep.Rechecking && direction == FaceDirection.FACE_RIGHT)
        }
}
