package com.renvivel.syvera.makeupcam.camera;

import com.google.common.collect.ImmutableSet;
import com.renvivel.syvera.ymk.model.BeautyMode;

import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Live-effect controller of the make-up camera (written from its callers): its feature switches
 * (Params), which SyveRa sets from the licence, the live effects, and the configurations the camera
 * applies on its GL thread.
 */
public final class ApplyEffectCtrl {
    /**
     * One native make-up engine serves every controller: all calls that change its state take this
     * (reentrant) lock.
     */
    public static final ReentrantReadWriteLock.WriteLock VENUS_WRITE_LOCK = new ReentrantReadWriteLock().writeLock();

    /**
     * The effects that draw a 3D object model on the face (LiveSettingCtrl.isObject3dEnabled).
     */
    public static final Set<BeautyMode> supportedModes = ImmutableSet.of(BeautyMode.REAL_3D_EYEWEAR);

    /**
     * Every effect the live camera renders (the modes of the controller's switch table).
     */
    public static final Set<BeautyMode> ALL_LIVE_EFFECTS = ImmutableSet.of(BeautyMode.EYE_SHADOW, BeautyMode.EYE_LINES,
            BeautyMode.EYE_LASHES, BeautyMode.LIP_STICK, BeautyMode.BLUSH, BeautyMode.EYE_CONTACT, BeautyMode.SKIN_TONER,
            BeautyMode.EYE_BROW, BeautyMode.FACE_ART, BeautyMode.FACE_ART_LAYER_2, BeautyMode.FACE_CONTOUR, BeautyMode.LIP_LINER,
            BeautyMode.HAIR_DYE, BeautyMode.TEETH_WHITENER, BeautyMode.FACE_RESHAPE, BeautyMode.FACE_RESHAPE_LEFT,
            BeautyMode.FACE_RESHAPE_RIGHT, BeautyMode.CHIN_RESHAPE, BeautyMode.CHIN_RESHAPE_LEFT, BeautyMode.CHIN_RESHAPE_RIGHT,
            BeautyMode.CHIN_LENGTH, BeautyMode.FACE_WIDTH, BeautyMode.FACE_CHEEKBONE, BeautyMode.FACE_JAW, BeautyMode.NOSE_SIZE,
            BeautyMode.NOSE_LENGTH, BeautyMode.NOSE_BRIDGE, BeautyMode.NOSE_TIP, BeautyMode.NOSE_WING, BeautyMode.NOSE_WIDTH,
            BeautyMode.EYE_SIZE, BeautyMode.EYE_SIZE_LEFT, BeautyMode.EYE_SIZE_RIGHT, BeautyMode.EYE_WIDTH, BeautyMode.EYE_HEIGHT,
            BeautyMode.EYE_DISTANCE, BeautyMode.EYE_SLANT, BeautyMode.LIP_SIZE, BeautyMode.LIP_WIDTH, BeautyMode.LIP_HEIGHT,
            BeautyMode.LIP_HEIGHT_UPPER, BeautyMode.LIP_HEIGHT_LOWER, BeautyMode.LIP_PEAK, BeautyMode.CUBE_EYEWEAR,
            BeautyMode.REAL_3D_EYEWEAR, BeautyMode.EARRINGS, BeautyMode.SKIN_SMOOTHER);

    private final LiveMakeupCtrlInterface liveMakeupCtrl;
    final int faceCount;
    private final Set<BeautyMode> effects;
    private final Params params;

    /**
     * A controller for the given live camera, applying up to faceCount faces' settings of the given
     * effects, as far as the licence's params allow them.
     */
    public ApplyEffectCtrl(final LiveMakeupCtrlInterface liveMakeupCtrl, final int faceCount, final Set<BeautyMode> effects, final Params params) {
        this.liveMakeupCtrl = liveMakeupCtrl;
        this.faceCount = faceCount;
        this.effects = effects;
        this.params = params;
    }

    /**
     * A set of effect settings; the camera applies it on its GL thread (MakeupCam.applyConfiguration).
     */
    public abstract static class Configuration {
        public abstract void configure();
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
