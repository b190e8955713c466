package com.renvivel.syvera.makeupcam.camera;

/**
 * Live-effect controller of the make-up camera; this build holds only its feature switches
 * (Params), which SyveRa sets from the licence.
 */
public final class ApplyEffectCtrl {
    private ApplyEffectCtrl() {
    }

    public static final class Params {
        public boolean enableMakeup;
        public boolean enableFaceShaper;
        public boolean enableEyeEnlarger;
        public boolean enableHairDye;
        public boolean enableFunSticker;
        public boolean enableDetailedReshape;
        public boolean enableCubeEyewear;
        public boolean enableReal3DEyewear;
        public boolean enableEarrings;
        public boolean enableFoundationOnly;
        public String defaultOccluderFilePath;

        @Override
        public String toString() {
            return "Params{makeup=" + enableMakeup + ", faceShaper=" + enableFaceShaper + ", eyeEnlarger=" + enableEyeEnlarger
                    + ", hairDye=" + enableHairDye + ", funSticker=" + enableFunSticker + ", detailedReshape=" + enableDetailedReshape
                    + ", cubeEyewear=" + enableCubeEyewear + ", real3DEyewear=" + enableReal3DEyewear + ", earrings=" + enableEarrings
                    + ", foundationOnly=" + enableFoundationOnly + "}";
        }
    }
}
