/*
 * Holds what the make-up camera needs to apply live effects: the camera's live control, a face
 * count, the effects handled and the licence Params. For each effect, a ConfigurationBuilder keeps
 * one Setting per face index in a Guava LoadingCache. The EffectConfiguration subclasses copy a
 * face's Setting into the camera's LiveSettingCtrl, then switch the effect on or off by the
 * builder's flag. Some subclasses first store an extra eyebrow setting or payload. Reshape and
 * skin-smooth configurations carry a target or a strength instead of colours, and Configuration is
 * the unit the camera runs.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.renvivel.syvera.ymk.model.BeautyMode;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Live-effect controller of the make-up camera: its feature switches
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

    /**
     * The camera side this controller drives; builders reach its live settings through this
     * reference on every call.
     */
    private final LiveMakeupCtrlInterface liveMakeupCtrl;
    final int faceCount;
    /**
     * supportsMode only tests membership in this set, so a mode passed in here counts as supported
     * even if it is outside ALL_LIVE_EFFECTS.
     */
    private final Set<BeautyMode> effects;
    /**
     * Kept by reference; its fields are public and mutable, so later changes to the same Params
     * object are visible here.
     */
    private final Params params;

    /**
     * A controller for the given live camera, applying up to faceCount faces' settings of the given
     * effects, as far as the licence's params allow them.
     */
    public ApplyEffectCtrl(final LiveMakeupCtrlInterface liveMakeupCtrl, final int faceCount, final Set<BeautyMode> effects, final Params params) {
        // Arguments are stored as given, without null checks or copies, so the effects set stays
        // shared with the caller.
        this.liveMakeupCtrl = liveMakeupCtrl;
        this.faceCount = faceCount;
        this.effects = effects;
        this.params = params;
    }

    /**
     * Whether this controller applies the given effect (one of the effects it was created for).
     */
    boolean supportsMode(final BeautyMode beautyMode) {
        return effects.contains(beautyMode);
    }

    /**
     * A builder of the given effect's per-face settings; enabled tells whether the effect is on.
     */
    ConfigurationBuilder builder(final BeautyMode beautyMode, final boolean enabled) {
        // Each call makes a new builder with its own empty per-face cache, so settings added
        // through one builder are not seen by another builder for the same mode.
        return new ConfigurationBuilder(this, beautyMode, enabled);
    }

    /**
     * The first element of the list, or null for an empty list.
     */
    static <T> T firstOf(final List<T> list) {
        // Returns null both for an empty list and for a list whose first element is null; a null
        // list throws NullPointerException.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * One effect's settings per face (index below the controller's faceCount), each created on first use.
     */
    static final class ConfigurationBuilder {
        private final ApplyEffectCtrl ctrl;
        final BeautyMode beautyMode;
        final boolean enabled;
        /**
         * Per-face settings keyed by index. The cache has no limits, so entries live as long as
         * the builder, and getUnchecked rethrows a loader failure unchecked.
         */
        private final LoadingCache<Integer, Setting> settings;

        ConfigurationBuilder(final ApplyEffectCtrl ctrl, final BeautyMode beautyMode, final boolean enabled) {
            this.ctrl = ctrl;
            this.beautyMode = beautyMode;
            this.enabled = enabled;
            this.settings = CacheBuilder.newBuilder().build(new ApplyEffectCtrl$ConfigurationBuilder$1(this));
        }

        static ApplyEffectCtrl getCtrl(final ConfigurationBuilder builder) {
            return builder.ctrl;
        }

        Setting getSetting(final int index) {
            // The first request for an index loads its Setting through the loader; later requests
            // return that same object, so colours added to it accumulate.
            return settings.getUnchecked(index);
        }

        /**
         * The camera's live settings, which the engine reads on its next frame.
         */
        LiveSettingCtrl liveSettings() {
            // Looked up on every call rather than stored, so it follows whichever LiveSettingCtrl
            // the camera returns at that moment.
            return ctrl.liveMakeupCtrl.getLiveSettingCtrl();
        }
    }

    /**
     * One face's setting of an effect: its colours and (eye contact) its size intensity.
     */
    static final class Setting {
        /**
         * Colours accumulate in call order; applySetting publishes a snapshot of the whole list
         * each time.
         */
        final List<YMKPrimitiveData.MakeupColor> colors = new ArrayList<>();
        /**
         * Starts at the live settings' default eye-colour size intensity until changed.
         */
        int sizeIntensity = LiveSettingCtrl.DEFAULT_EYE_COLOR_SIZE_INTENSITY;
    }

    /**
     * A colour effect's configuration: puts a face's setting into the camera's live settings and
     * switches the effect on or off as its builder says.
     */
    abstract static class EffectConfiguration {
        /**
         * Adds to the face's colours and immediately republishes the full list: after calls with
         * colours A and then B for face 0, the live settings hold [A, B].
         */
        void applyColor(final ConfigurationBuilder builder, final int index, final YMKPrimitiveData.MakeupColor color) {
            builder.getSetting(index).colors.add(color);
            applySetting(builder, index);
        }

        void applySetting(final ConfigurationBuilder builder, final int index) {
            final LiveSettingCtrl liveSettings = builder.liveSettings();
            // An immutable copy is handed over, so later additions to the Setting don't reach the
            // live settings until the next apply. The colours are keyed by mode only, so applying
            // another face's index replaces them.
            liveSettings.putMakeupColors(builder.beautyMode, ImmutableList.copyOf(builder.getSetting(index).colors));
            // Colours are stored before the on/off switch is set, and they are stored even when
            // the builder is disabled.
            if (builder.enabled) {
                liveSettings.enable(builder.beautyMode);
            } else {
                liveSettings.disable(builder.beautyMode);
            }
        }
    }

    /**
     * Blush, and likewise the eyelash, eyeliner and foundation configurations below, use the
     * inherited colour path unchanged.
     */
    static final class BlushConfiguration extends EffectConfiguration {
    }

    static final class EyeLashesConfiguration extends EffectConfiguration {
    }

    static final class EyeLinerConfiguration extends EffectConfiguration {
    }

    static final class FoundationConfiguration extends EffectConfiguration {
    }

    /**
     * Keeps its own LiveSettingCtrl reference, set at construction, besides the one each builder
     * reaches through its controller.
     */
    static final class EyeContactConfiguration extends EffectConfiguration {
        final LiveSettingCtrl settingCtrl;

        EyeContactConfiguration(final LiveSettingCtrl settingCtrl) {
            this.settingCtrl = settingCtrl;
        }
    }

    static final class EyeShadowConfiguration extends EffectConfiguration {
        /**
         * Republishes the face's current colours and switch state without adding a colour.
         */
        void prepareFrom(final ConfigurationBuilder builder, final int index) {
            applySetting(builder, index);
        }
    }

    static final class EyebrowConfiguration extends EffectConfiguration {
        static void lambda$applyInner$0(final EyebrowConfiguration configuration, final ConfigurationBuilder builder, final int index,
                final YMKPrimitiveData.MakeupColor color, final LiveParameters.Eyebrow.Setting setting) {
            // The eyebrow setting goes in first; the colour is then added and the full setting
            // published with the switch.
            builder.liveSettings().setEyebrowSetting(setting);
            configuration.applyColor(builder, index, color);
        }
    }

    static final class FaceContourConfiguration extends EffectConfiguration {
        static void applyFaceContourPrepare(final FaceContourConfiguration configuration, final ConfigurationBuilder builder, final int index,
                final FaceContourPayload payload) {
            // The payload is stored under the builder's mode before the face's colours and switch
            // are applied.
            builder.liveSettings().setPayload(builder.beautyMode, payload);
            configuration.applySetting(builder, index);
        }
    }

    static final class HairDyeConfiguration extends EffectConfiguration {
        /**
         * Republishes the stored setting for the face without changing it; the lip-liner and
         * lipstick helpers below do the same.
         */
        static void lambda$prepareFrom$0(final HairDyeConfiguration configuration, final ConfigurationBuilder builder, final int index) {
            configuration.applySetting(builder, index);
        }
    }

    static final class HairDyeSettingHelper {
        static int colorCodeOf(final YMKPrimitiveData.MakeupColor color) {
            // The colour's int value exactly as held in MakeupColor, with no conversion.
            return color.color;
        }
    }

    static final class LipLinerConfiguration extends EffectConfiguration {
        static void applyLipLinerPrepare(final LipLinerConfiguration configuration, final ConfigurationBuilder builder, final int index) {
            configuration.applySetting(builder, index);
        }
    }

    static final class LipStickConfiguration extends EffectConfiguration {
        static void lambda$prepareFrom$0(final LipStickConfiguration configuration, final ConfigurationBuilder builder, final int index) {
            configuration.applySetting(builder, index);
        }
    }

    /**
     * A face or feature reshape: its mode and the live settings its intensity goes to.
     */
    static class FeatureConfiguration {
        /**
         * The live settings that receive a reshape intensity, and the mode it belongs to; both are
         * fixed at construction.
         */
        final LiveSettingCtrl controller;
        final BeautyMode beautyMode;

        FeatureConfiguration(final LiveSettingCtrl controller, final BeautyMode beautyMode) {
            this.controller = controller;
            this.beautyMode = beautyMode;
        }
    }

    /**
     * Adds nothing to FeatureConfiguration except its own type.
     */
    static final class ReshapeConfiguration extends FeatureConfiguration {
        ReshapeConfiguration(final LiveSettingCtrl controller, final BeautyMode beautyMode) {
            super(controller, beautyMode);
        }
    }

    /**
     * Skin smoothing at the given strength (0 turns it off).
     */
    static final class SkinSmoothConfiguration {
        final LiveMakeupCtrlInterface liveMakeupCtrl;
        final int intensity;

        SkinSmoothConfiguration(final LiveMakeupCtrlInterface liveMakeupCtrl, final int intensity) {
            this.liveMakeupCtrl = liveMakeupCtrl;
            this.intensity = intensity;
        }

        /**
         * Sets the default strength before the switch. Any positive intensity enables smoothing,
         * and 0 or a negative one disables it; for example, 30 enables it at strength 30.
         */
        static void lambda$new$0(final SkinSmoothConfiguration configuration) {
            configuration.liveMakeupCtrl.setDefaultSkinSmoothStrength(configuration.intensity);
            configuration.liveMakeupCtrl.enableSkinSmooth(configuration.intensity > 0);
        }
    }

    /**
     * A set of effect settings; the camera applies it on its GL thread (MakeupCam.applyConfiguration).
     */
    public abstract static class Configuration {
        /**
         * Does all of the configuration's work in one call, with no result and no checked
         * exception.
         */
        public abstract void configure();
    }

    /**
     * Licence-derived feature switches. Every boolean starts false and the occluder path starts
     * null, so a Params that is never set enables nothing.
     */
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
        /**
         * Path of the default occluder file; it is not included in toString.
         */
        public String defaultOccluderFilePath;

        @Override
        public String toString() {
            // Prints every switch in a fixed order, for logging which features the licence turned
            // on.
            return "Params{makeup=" + enableMakeup + ", faceShaper=" + enableFaceShaper + ", eyeEnlarger=" + enableEyeEnlarger
                    + ", hairDye=" + enableHairDye + ", funSticker=" + enableFunSticker + ", detailedReshape=" + enableDetailedReshape
                    + ", cubeEyewear=" + enableCubeEyewear + ", real3DEyewear=" + enableReal3DEyewear + ", earrings=" + enableEarrings
                    + ", foundationOnly=" + enableFoundationOnly + "}";
        }
    }
}
