/*
 * Plain record of one shade-finder reading: an id, a time, an RGB skin color and a Lab skin-tone
 * triple. It has public fields, a field-by-field copy constructor and a readable toString.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;
import com.google.common.base.MoreObjects;

@KeepClassMembers
public final class ShadeFinderReport {
    public int report_id;
    public double report_time;
    public int skin_color_rgb_r;
    public int skin_color_rgb_g;
    public int skin_color_rgb_b;
    public float adaptive_skin_tone_lab_l;
    public float adaptive_skin_tone_lab_a;
    public float adaptive_skin_tone_lab_b;

    /**
     * Copies every field; a null report throws NullPointerException on the first field read.
     */
    public ShadeFinderReport(ShadeFinderReport report) {
        this.report_id = report.report_id;
        this.report_time = report.report_time;
        this.skin_color_rgb_r = report.skin_color_rgb_r;
        this.skin_color_rgb_g = report.skin_color_rgb_g;
        this.skin_color_rgb_b = report.skin_color_rgb_b;
        this.adaptive_skin_tone_lab_l = report.adaptive_skin_tone_lab_l;
        this.adaptive_skin_tone_lab_a = report.adaptive_skin_tone_lab_a;
        this.adaptive_skin_tone_lab_b = report.adaptive_skin_tone_lab_b;
    }

    public ShadeFinderReport() {
    }

    @Override
    public String toString() {
        // Groups the three RGB and three Lab components into tuples. Example: r=200, g=150, b=120
        // prints as skin_color_rgb=(200, 150, 120) inside ShadeFinderReport{...}.
        return MoreObjects.toStringHelper(ShadeFinderReport.class).add("report_id", this.report_id).add("report_time", this.report_time).add("skin_color_rgb", "(" + this.skin_color_rgb_r + ", " + this.skin_color_rgb_g + ", " + this.skin_color_rgb_b + ")").add("adaptive_skin_tone_lab", "(" + this.adaptive_skin_tone_lab_l + ", " + this.adaptive_skin_tone_lab_a + ", " + this.adaptive_skin_tone_lab_b + ")").toString();
    }
}
