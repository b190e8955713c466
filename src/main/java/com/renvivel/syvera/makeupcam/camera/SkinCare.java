/*
 * Groups the data types of a skin analysis: a chainable parameter object that picks which features
 * to show, a check result holding face quality scores and head angles, and a report holding
 * per-feature scores with validity flags. A listener receives a report together with a check
 * result. Each data class exposes public mutable fields and has an empty constructor plus a copy
 * constructor that duplicates every field.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;

public class SkinCare {
    /**
     * Called with both the analysis report and the check result for the same analysis call.
     */
    public interface SkinCareListener {
        void onSkinAnalyzed(SkinCare.SylaRexReport report, SkinCare.SkinCareCheckResult checkResult);
    }

    @KeepClassMembers
    public static class SylaRexParameters {
        public boolean is_live_mode = false;
        public boolean is_show_wrinkle = false;
        public boolean is_show_spot = false;
        public boolean is_show_texture = false;
        public boolean is_show_dark_circle = false;

        public SylaRexParameters() {
        }

        /**
         * Same as the public constructor; it gives a starting point for chaining.
         */
        public static SkinCare.SylaRexParameters create() {
            return new SkinCare.SylaRexParameters();
        }

        /**
         * Each setter returns this. Example: create().setIsLiveMode(true).setIsShowSpot(true)
         * leaves wrinkle, texture and dark circle at false.
         */
        public SkinCare.SylaRexParameters setIsLiveMode(boolean is_live_mode) {
            this.is_live_mode = is_live_mode;
            return this;
        }

        public SkinCare.SylaRexParameters setIsShowWrinkle(boolean is_show_wrinkle) {
            this.is_show_wrinkle = is_show_wrinkle;
            return this;
        }

        public SkinCare.SylaRexParameters setIsShowSpot(boolean is_show_spot) {
            this.is_show_spot = is_show_spot;
            return this;
        }

        public SkinCare.SylaRexParameters setIsShowTexture(boolean is_show_texture) {
            this.is_show_texture = is_show_texture;
            return this;
        }

        public SkinCare.SylaRexParameters setIsShowDarkCircle(boolean is_show_dark_circle) {
            this.is_show_dark_circle = is_show_dark_circle;
            return this;
        }
    }

    @KeepClassMembers
    public static class SkinCareCheckResult {
        public int m_face_area_quality;
        public int m_face_frontal_quality;
        public int m_lighting_quality;
        public int m_naked_eye_quality;
        public int m_face_center_quality;
        public boolean m_is_face_detected;
        public float m_roll;
        public float m_pitch;
        public float m_yaw;

        /**
         * A null argument throws NullPointerException, since every field is read from it.
         */
        public SkinCareCheckResult(SkinCare.SkinCareCheckResult result) {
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

        public SkinCareCheckResult() {
        }
    }

    @KeepClassMembers
    public static class SylaRexReport {
        public int report_id;
        public double report_time;
        public boolean is_wrinkle_score_valid;
        public boolean is_spot_score_valid;
        public boolean is_texture_score_valid;
        public boolean is_dark_circle_score_valid;
        public float wrinkle_score;
        public float spot_score;
        public float texture_score;
        public float dark_circle_score;
        public int wrinkle_report;
        public int spot_report;
        public int texture_report;
        public int dark_circle_report;
        public int total_score;
        public int skin_age;
        public int predicted_age;

        /**
         * Copies all seventeen fields one by one, so any field added later must also be added here
         * or copies will lose it.
         */
        public SylaRexReport(SkinCare.SylaRexReport report) {
            this.report_id = report.report_id;
            this.report_time = report.report_time;
            this.is_wrinkle_score_valid = report.is_wrinkle_score_valid;
            this.is_spot_score_valid = report.is_spot_score_valid;
            this.is_texture_score_valid = report.is_texture_score_valid;
            this.is_dark_circle_score_valid = report.is_dark_circle_score_valid;
            this.wrinkle_score = report.wrinkle_score;
            this.spot_score = report.spot_score;
            this.texture_score = report.texture_score;
            this.dark_circle_score = report.dark_circle_score;
            this.wrinkle_report = report.wrinkle_report;
            this.spot_report = report.spot_report;
            this.texture_report = report.texture_report;
            this.dark_circle_report = report.dark_circle_report;
            this.total_score = report.total_score;
            this.skin_age = report.skin_age;
            this.predicted_age = report.predicted_age;
        }

        public SylaRexReport() {
        }
    }
}
