/*
 * Classifies a head rotation angle as front, left, right or undefined.
 */
package app.raltavel

import app.analysis.FaceDirection

class GetFaceRotationUseCase {
    fun isFaceFront(faceRotation: Float): Boolean = (-5f..5f).contains(faceRotation)

    /**
     * Front covers -5..5 inclusive, left needs below -17 and right above 17, so 10 or exactly 17
     * gives UNDEFINED.
     */
    fun getFaceDirection(faceRotation: Float): FaceDirection =
        when {
            isFaceFront(faceRotation) -> FaceDirection.FACE_FRONT
            faceRotation < -17.0f -> FaceDirection.FACE_LEFT
            faceRotation > 17.0f -> FaceDirection.FACE_RIGHT
            else -> FaceDirection.UNDEFINED
        }

    companion object
}
