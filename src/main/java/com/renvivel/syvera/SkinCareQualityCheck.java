/*
 * Turns raw numbers from a camera check result and a lighting report into public enum ratings.
 * Face frontal and face area codes map one to one, and unknown codes fall to UNKNOWN. The yaw is
 * passed through as is. Lighting is rated by the strongest of four problem scores against two
 * thresholds. Both inputs are read on each call, so nothing is cached.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.syvera.makeupcam.camera.SkinCare3;

@Keep
@KeepPublicClassMembers
public final class SkinCareQualityCheck {
    /**
     * Getters dereference both fields without null checks, so both must be non-null before any
     * getter is called.
     */
    private final SkinCare3.SkinCareCheckResult checkResult;
    private final SkinCare3.BadLightingReport lightingReport;

    public SkinCareQualityCheck(SkinCare3.SkinCareCheckResult checkResult2, SkinCare3.BadLightingReport lightingReport2) {
        this.checkResult = checkResult2;
        this.lightingReport = lightingReport2;
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceFrontalQuality {
        UNKNOWN,
        BAD,
        GOOD
    }

    public FaceFrontalQuality getFaceFrontalQuality() {
        int i = this.checkResult.m_face_frontal_quality;
        // Code 1 is BAD and 2 is GOOD; any other code, including 0, gives UNKNOWN.
        if (i == 1) {
            return FaceFrontalQuality.BAD;
        }
        if (i != 2) {
            return FaceFrontalQuality.UNKNOWN;
        }
        return FaceFrontalQuality.GOOD;
    }

    public float getFacePoseDegree() {
        return this.checkResult.m_yaw;
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceAreaQuality {
        UNKNOWN,
        TOO_SMALL,
        OUT_OF_BOUNDARY,
        GOOD
    }

    public FaceAreaQuality getFaceAreaQuality() {
        int i = this.checkResult.m_face_area_quality;
        // Codes 1, 2 and 3 map to TOO_SMALL, OUT_OF_BOUNDARY and GOOD; anything else gives
        // UNKNOWN.
        if (i == 1) {
            return FaceAreaQuality.TOO_SMALL;
        }
        if (i == 2) {
            return FaceAreaQuality.OUT_OF_BOUNDARY;
        }
        if (i != 3) {
            return FaceAreaQuality.UNKNOWN;
        }
        return FaceAreaQuality.GOOD;
    }

    @Keep
    @KeepPublicClassMembers
    public enum LightingQuality {
        UNKNOWN,
        OVER_EXPOSED,
        UNDER_EXPOSED,
        BACKLIGHTING,
        UNEVEN,
        NORMAL,
        GOOD
    }

    public LightingQuality getLightingQuality() {
        SkinCare3.BadLightingReport badLightingReport = this.lightingReport;
        if (badLightingReport.is_valid) {
            // The two arrays are parallel, so params[i] scores tags[i]; keep their order in step
            // if either changes.
            float[] params = {badLightingReport.backlighting, badLightingReport.over_exposure, badLightingReport.under_exposure, badLightingReport.uneven_lighting};
            LightingQuality[] tags = {LightingQuality.BACKLIGHTING, LightingQuality.OVER_EXPOSED, LightingQuality.UNDER_EXPOSED, LightingQuality.UNEVEN};
            // The strongest lighting problem decides the result.
            float maxValue = 0.0f;
            int maxIndex = 0;
            for (int i = 0; i < 4; i++) {
                // Strict comparison keeps the earlier entry on a tie, and maxValue starts at 0, so
                // scores of 0 or below never win.
                if (Float.compare(params[i], maxValue) > 0) {
                    maxIndex = i;
                    maxValue = params[i];
                }
            }
            // Example: scores 0.1, 0.5, 0.2, 0.3 give a max of 0.5 at index 1, so OVER_EXPOSED; a
            // max of 0.3 gives NORMAL; a max under 0.15, including all zeros, gives GOOD.
            if (maxValue < 0.15f) {
                return LightingQuality.GOOD;
            }
            if (maxValue < 0.4f) {
                return LightingQuality.NORMAL;
            }
            return tags[maxIndex];
        }
        // An invalid report gives UNKNOWN without reading any score.
        return LightingQuality.UNKNOWN;
    }
}
