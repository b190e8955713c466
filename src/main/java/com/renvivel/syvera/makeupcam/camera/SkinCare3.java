/*
 * Groups the callback that receives skin analysis results with the plain value classes those
 * results use. The two types passed to onSkinAnalyzed have copy constructors that duplicate every
 * field, so a receiver can keep a copy that is unaffected by later writes to the source object.
 * OverallReport and SkinFeatureReport have no copy constructors.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;

public final class SkinCare3
{
    /**
     * Has a single method, so a lambda can serve as the listener.
     */
    @FunctionalInterface
    public interface SkinCareListener
    {
        /**
         * @param result skin care check result
         * @param badLightingReport bad lighting report
         */
        void onSkinAnalyzed(final SkinCareCheckResult result, final BadLightingReport badLightingReport);
    }

    /**
     * Val name need to align with native code.
     */
    @KeepClassMembers
    public static class BadLightingReport
    {
        public boolean is_valid;
        public float backlighting;
        public float over_exposure;
        public float under_exposure;
        public float uneven_lighting;

        /**
         * Leaves every field at its Java default of false or 0.
         */
        public BadLightingReport()
        {
        }

        /**
         * Copies all five fields one by one; a null argument throws NullPointerException.
         */
        public BadLightingReport(final BadLightingReport badLightingReport)
        {
            this.is_valid = badLightingReport.is_valid;
            this.backlighting = badLightingReport.backlighting;
            this.over_exposure = badLightingReport.over_exposure;
            this.under_exposure = badLightingReport.under_exposure;
            this.uneven_lighting = badLightingReport.uneven_lighting;
        }
    }

    /**
     * Val name need to align with native code.
     */
    @KeepClassMembers
    public static class SkinCareCheckResult
    {
        public int m_face_area_quality;
        public int m_face_frontal_quality;
        public int m_lighting_quality;
        public int m_naked_eye_quality;
        public int m_face_center_quality;
        public boolean m_is_face_detected;
        public float m_roll;
        public float m_pitch;
        public float m_yaw;

        public SkinCareCheckResult()
        {
        }

        /**
         * Copies all nine fields one by one; a null argument throws NullPointerException.
         */
        public SkinCareCheckResult(final SkinCareCheckResult result)
        {
            this.m_face_area_quality = result.m_face_area_quality;
            this.m_face_frontal_quality = result.m_face_frontal_quality;
            this.m_lighting_quality = result.m_lighting_quality;
            this.m_naked_eye_quality = result.m_naked_eye_quality;
            this.m_face_center_quality = result.m_face_center_quality;
            this.m_is_face_detected = result.m_is_face_detected;
            this.m_roll = result.m_roll;
            this.m_pitch = result.m_pitch;
            this.m_yaw = result.m_yaw;
        }
    }

    /**
     * Val name need to align with native code.
     */
    @KeepClassMembers
    public static class OverallReport
    {
        public int overallScore;
        public int skinAge;
    }

    /**
     * Val name need to align with native code.
     */
    @KeepClassMembers
    public static class SkinFeatureReport
    {
        public String engineFeature;
        public float rawScore;
        public int uiScore;
    }
}
