/*
 * Defines a second set of skin-analysis data types. Unlike SkinCare, it adds fine lines as a
 * feature, drops the live-mode flag, names its chainable setters showX, and adds a lighting
 * report. Its analysis report keeps raw and report values as floats for each feature, and
 * total_score is a float too. Every data class has public mutable fields, an empty constructor and
 * a copy constructor that duplicates each field. The listener pairs a check result with a lighting
 * report.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;

public class SkinCare2 {
    /**
     * The callback receives only the check result and the lighting report; SylaRexReport is
     * not passed here.
     */
    public interface SkinCareListener {
        void onSkinAnalyzed(SkinCareCheckResult skinCareCheckResult, BadLightingReport badLightingReport);
    }

    @KeepClassMembers
    public static class SylaRexParameters {
        public boolean is_show_wrinkle = false;
        public boolean is_show_fineline = false;
        public boolean is_show_spot = false;
        public boolean is_show_texture = false;
        public boolean is_show_dark_circle = false;

        public SylaRexParameters() {
        }

        public static SylaRexParameters create() {
            return new SylaRexParameters();
        }

        /**
         * Setters return this for chaining. Example: create().showWrinkle(true).showFineLine(true)
         * enables those two features and leaves spot, texture and dark circle at false.
         */
        public SylaRexParameters showWrinkle(boolean is_show_wrinkle) {
            this.is_show_wrinkle = is_show_wrinkle;
            return this;
        }

        public SylaRexParameters showFineLine(boolean is_show_fineline) {
            this.is_show_fineline = is_show_fineline;
            return this;
        }

        public SylaRexParameters showSpot(boolean is_show_spot) {
            this.is_show_spot = is_show_spot;
            return this;
        }

        public SylaRexParameters showTexture(boolean is_show_texture) {
            this.is_show_texture = is_show_texture;
            return this;
        }

        public SylaRexParameters showDarkCircle(boolean is_show_dark_circle) {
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
        public SkinCareCheckResult(SkinCareCheckResult result) {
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
    public static class BadLightingReport {
        public boolean is_valid;
        public float backlighting;
        public float over_exposure;
        public float under_exposure;
        public float uneven_lighting;

        /**
         * Copies the validity flag and all four measures; a null report throws
         * NullPointerException.
         */
        public BadLightingReport(BadLightingReport report) {
            this.is_valid = report.is_valid;
            this.backlighting = report.backlighting;
            this.over_exposure = report.over_exposure;
            this.under_exposure = report.under_exposure;
            this.uneven_lighting = report.uneven_lighting;
        }

        public BadLightingReport() {
        }
    }

    @KeepClassMembers
    public static class SylaRexReport {
        public int report_id;
        public double report_time;
        public boolean is_wrinkle_score_valid;
        public boolean is_fineline_score_valid;
        public boolean is_spot_score_valid;
        public boolean is_texture_score_valid;
        public boolean is_dark_circle_score_valid;
        public float wrinkle_raw;
        public float fineline_raw;
        public float spot_raw;
        public float texture_raw;
        public float dark_circle_raw;
        public float wrinkle_report;
        public float fineline_report;
        public float spot_report;
        public float texture_report;
        public float dark_circle_report;
        public float total_score;
        public int skin_age;
        public int predicted_age;

        /**
         * Copies all twenty fields one by one; a field added to the class must also be copied
         * here, and a null argument throws NullPointerException.
         */
        public SylaRexReport(SylaRexReport report) {
            this.report_id = report.report_id;
            this.report_time = report.report_time;
            this.is_wrinkle_score_valid = report.is_wrinkle_score_valid;
            this.is_fineline_score_valid = report.is_fineline_score_valid;
            this.is_spot_score_valid = report.is_spot_score_valid;
            this.is_texture_score_valid = report.is_texture_score_valid;
            this.is_dark_circle_score_valid = report.is_dark_circle_score_valid;
            this.wrinkle_raw = report.wrinkle_raw;
            this.fineline_raw = report.fineline_raw;
            this.spot_raw = report.spot_raw;
            this.texture_raw = report.texture_raw;
            this.dark_circle_raw = report.dark_circle_raw;
            this.wrinkle_report = report.wrinkle_report;
            this.fineline_report = report.fineline_report;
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
