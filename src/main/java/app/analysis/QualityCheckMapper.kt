/*
 * Maps the SDK's quality-check values onto the app's lighting and position conditions and decides
 * whether a frame passes. A frame passes only when the face is frontal GOOD and both mapped
 * conditions are GOOD.
 */
package app.analysis

import com.renvivel.syvera.SkinCareQualityCheck
import com.renvivel.syvera.SkinType
import zenmetor.LightingCondition
import zenmetor.PositionCondition

/** Reads the SDK's quality check and skin type as the app's conditions. */

fun SkinCareQualityCheck.isCheckPassed(): Boolean =
    faceFrontalQuality == SkinCareQualityCheck.FaceFrontalQuality.GOOD &&
        faceAreaQuality.toPositionCondition() == PositionCondition.GOOD &&
        lightingQuality.toLightingCondition() == LightingCondition.GOOD

/**
 * Several SDK values fold into one app value, so they cannot be told apart once mapped.
 */
fun SkinCareQualityCheck.LightingQuality.toLightingCondition(): LightingCondition = when (this) {
    SkinCareQualityCheck.LightingQuality.UNKNOWN -> LightingCondition.UNKNOWN
    SkinCareQualityCheck.LightingQuality.OVER_EXPOSED -> LightingCondition.OVER_EXPOSED
    SkinCareQualityCheck.LightingQuality.UNDER_EXPOSED -> LightingCondition.UNDER_EXPOSED
    // Backlighting is reported to the user as uneven lighting.
    SkinCareQualityCheck.LightingQuality.BACKLIGHTING,
    SkinCareQualityCheck.LightingQuality.UNEVEN -> LightingCondition.UNEVEN
    // NORMAL counts as GOOD, so a frame with NORMAL lighting, GOOD face area and a frontal GOOD
    // face passes isCheckPassed.
    SkinCareQualityCheck.LightingQuality.NORMAL,
    SkinCareQualityCheck.LightingQuality.GOOD -> LightingCondition.GOOD
}

/**
 * The face area becomes a distance hint for the user.
 */
fun SkinCareQualityCheck.FaceAreaQuality.toPositionCondition(): PositionCondition = when (this) {
    SkinCareQualityCheck.FaceAreaQuality.UNKNOWN -> PositionCondition.UNKNOWN
    // A face that is too small in the frame means the user is too far away; out of boundary is
    // read as too close.
    SkinCareQualityCheck.FaceAreaQuality.TOO_SMALL -> PositionCondition.TO_FAR
    SkinCareQualityCheck.FaceAreaQuality.OUT_OF_BOUNDARY -> PositionCondition.TO_CLOSE
    SkinCareQualityCheck.FaceAreaQuality.GOOD -> PositionCondition.GOOD
}

/** The app shows the SDK's own skin type. */
fun SkinType?.toSkinTypeResult(): SkinType = this ?: SkinType.UNKNOWN
