/*
 * Holds two immutable rendering flags, debug point display and the face chart effect, set once
 * through a constructor.
 */
package com.selverel.mfemakeupkit.data;

public class MFEMakeupRenderingParameters {
    public final boolean showDebugPoints;
    public final boolean applyFaceChartEffect;

    public MFEMakeupRenderingParameters(boolean showDebugPoints, boolean applyFaceChartEffect) {
        this.showDebugPoints = showDebugPoints;
        this.applyFaceChartEffect = applyFaceChartEffect;
    }

    /**
     * The single-flag form leaves the face chart effect off.
     */
    public MFEMakeupRenderingParameters(boolean showDebugPoints) {
        this(showDebugPoints, false);
    }

    @Override
    public MFEMakeupRenderingParameters clone() {
        // Both flags are final, so a new instance built from them matches the original.
        return new MFEMakeupRenderingParameters(this.showDebugPoints, this.applyFaceChartEffect);
    }
}
