/*
 * Holds the live makeup settings for a camera session, mostly keyed by BeautyMode: which effects
 * are on, the pattern, palette and SKU identifiers, makeup colors, reshape intensities, payload
 * objects, and patterns and masks keyed by an instance id. Callers fill it through the
 * put/set/enable methods, read it back through the getters, and wipe most of it with
 * clearTemplateSetting. The enabled set is touched only inside blocks synchronized on the set
 * itself. The pattern, mask, payload and palette-color maps are ConcurrentHashMaps, which reject
 * null keys and values. The EnumMaps and scalar fields are accessed without a lock, and only
 * eyebrowSetting is volatile.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.common.java7.Objects;
import com.renvivel.syvera.ymk.engine.EyeContactParam;
import com.renvivel.syvera.ymk.model.BeautyMode;
import com.renvivel.syvera.ymk.model.ItemSubType;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData.MakeupColor;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData.Mask;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData.Pattern;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData.SourceType;
import com.google.common.collect.ImmutableList;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveSettingCtrl {
    public static final int m_model_width = 900;
    public static final int m_model_height = 600;
    public static final int m_eye_contact_model_width = 200;
    public static final int m_eye_contact_model_height = 200;
    public static final int m_model_decode_scale = 2;

    /**
     * Sentinel that getReshapeIntensity returns for a mode with no stored value, so a caller can
     * tell "never set" apart from a stored 0.
     */
    public static final int INVALID_RESHAPE = -1000;

    /**
     * Fallback for any mode that getDefaultIntensity does not list; several named constants below
     * also equal 50, and those modes reach 50 through the switch's default branch.
     */
    public static final int DEFAULT_INTENSITY = 50;
    public static final int DEFAULT_SKIN_SMOOTH_INTENSITY = 70;
    public static final int DEFAULT_RESHAPE_INTENSITY = 0;
    public static final int DEFAULT_FOUNDATION_INTENSITY = 45;
    public static final int DEFAULT_BLUSH_INTENSITY = 25;
    public static final int DEFAULT_LIP_STICK_INTENSITY = 50;
    public static final int DEFAULT_EYESHADOW_INTENSITY = 50;
    public static final int DEFAULT_EYELASH_INTENSITY = 75;
    public static final int DEFAULT_EYELINER_INTENSITY = 50;
    public static final int DEFAULT_EYEBROW_INTENSITY = 50;
    public static final int DEFAULT_EYE_COLOR_INTENSITY = 40;
    public static final int DEFAULT_FACE_CONTOUR_INTENSITY = 50;
    public static final int DEFAULT_LIP_LINER_INTENSITY = 50;
    public static final int DEFAULT_HAIR_DYE_INTENSITY = 50;
    public static final int DEFAULT_EYE_COLOR_SIZE_INTENSITY = 0;

    /**
     * Created once and never replaced; each getter hands out this same instance on every call, so
     * all callers share it.
     */
    private final EyeContactParam eyeContactPyramidStartLevel = new EyeContactParam();
    private final EyeContactParam eyeContactPyramidLevelCount = new EyeContactParam();
    private final EyeContactParam eyeContactModelArraySize = new EyeContactParam();

    /**
     * Every read and write of this set happens inside a block synchronized on the set itself, and
     * isEnabled(mode, subType) also reads payloads while holding that lock.
     */
    private final Set<BeautyMode> enabledEffects = EnumSet.noneOf(BeautyMode.class);

    /**
     * EnumMaps allow null values, so a put with a null GUID stores null and a later get cannot
     * tell it apart from a mode that was never set.
     */
    private final Map<BeautyMode, String> patternGuids = new EnumMap<>(BeautyMode.class);
    private final Map<BeautyMode, String> paletteGuids = new EnumMap<>(BeautyMode.class);
    private final Map<BeautyMode, String> skuSetIds = new EnumMap<>(BeautyMode.class);

    /**
     * May map a mode to a null list, which putMakeupColor stores when given a null color.
     */
    private final Map<BeautyMode, List<YMKPrimitiveData.MakeupColor>> makeupColors = new EnumMap<>(BeautyMode.class);
    /**
     * A missing key here is what makes getReshapeIntensity return INVALID_RESHAPE.
     */
    private final Map<BeautyMode, Integer> reshapeIntensities = new EnumMap<>(BeautyMode.class);
    /**
     * Keyed by instance id; as a ConcurrentHashMap it throws NullPointerException on a put with a
     * null id or null pattern.
     */
    private final Map<String, YMKPrimitiveData.Pattern> patterns = new ConcurrentHashMap<>();

    private final Map<String, List<YMKPrimitiveData.Mask>> masks = new ConcurrentHashMap<>();
    /**
     * Null values are not allowed here, which is why setPayload removes the entry instead of
     * storing null.
     */
    private final Map<BeautyMode, Object> payloads = new ConcurrentHashMap<>();
    /**
     * Keyed by pattern GUID, and clearTemplateSetting leaves it untouched, so cached palette
     * colors survive a reset.
     */
    private final Map<String, List<YMKPrimitiveData.MakeupColor>> paletteColors = new ConcurrentHashMap<>();
    private int hiddenIntensity;
    private int sizeIntensity;
    private YMKPrimitiveData.SourceType sourceType;
    private String lookID;
    /**
     * Volatile so a setting written on one thread is visible to readers on another; it starts at
     * DEFAULT and clearTemplateSetting does not reset it.
     */
    private volatile LiveParameters.Eyebrow.Setting eyebrowSetting = LiveParameters.Eyebrow.Setting.DEFAULT;
    private final Map<BeautyMode, String> skuGuids = new EnumMap<>(BeautyMode.class);
    private final Map<BeautyMode, String> skuItemGuids = new EnumMap<>(BeautyMode.class);

    public boolean isEnabled(final BeautyMode beautyMode) {
        synchronized (enabledEffects) {
            return enabledEffects.contains(beautyMode);
        }
    }

    /**
     * Only FACE_CONTOUR looks at the subtype; any other enabled mode returns true for every
     * subtype. Example: FACE_CONTOUR is enabled and its payload has highlight subtype A and a null
     * contour setting; asking for A gives true, asking for B gives false. A missing payload, or
     * one that is not a FaceContourPayload, also gives false.
     */
    public boolean isEnabled(final BeautyMode beautyMode, final ItemSubType itemSubType) {
        synchronized (enabledEffects) {
            final boolean enabled = enabledEffects.contains(beautyMode);

            if (!enabled) {
                return false;
            }

            if (beautyMode != BeautyMode.FACE_CONTOUR) {
                return true;
            }

            final Object payload = getPayload(beautyMode);

            if (!(payload instanceof FaceContourPayload)) {
                return false;
            }

            final FaceContourPayload.Setting highlightsSetting = ((FaceContourPayload) payload).getHighlightSetting();
            final FaceContourPayload.Setting contoursSetting = ((FaceContourPayload) payload).getContourSetting();

            final boolean result;

            if ((highlightsSetting != null && highlightsSetting.getItemSubType() == itemSubType)
                    || (contoursSetting != null && contoursSetting.getItemSubType() == itemSubType)) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    /**
     * Maps a mode to its starting slider value. Example: FACE_RESHAPE and EYE_SIZE give 0,
     * SKIN_TONER 45, BLUSH 25, EYE_LASHES 75, EYE_CONTACT 40. EYE_BROW takes its value from the
     * ORIGINAL eyebrow mode, and every other mode gets 50.
     */
    public static int getDefaultIntensity(final BeautyMode beautyMode) {
        switch (beautyMode) {
            case FACE_RESHAPE:
            case EYE_SIZE:
                return DEFAULT_RESHAPE_INTENSITY;
            case SKIN_TONER:
                return DEFAULT_FOUNDATION_INTENSITY;
            case BLUSH:
                return DEFAULT_BLUSH_INTENSITY;
            case EYE_LASHES:
                return DEFAULT_EYELASH_INTENSITY;
            case EYE_CONTACT:
                return DEFAULT_EYE_COLOR_INTENSITY;
            case EYE_BROW:
                return YMKPrimitiveData.EyebrowMode.ORIGINAL.getDefaultColorIntensity();

            default:
                return DEFAULT_INTENSITY;
        }
    }

    /**
     * An intensity of -1 on the color is treated as unset. Example: a color at 30 returns 30,
     * while a color at -1 returns the ORIGINAL eyebrow mode's default color intensity.
     */
    public static int getValidDefaultEyebrowsIntensity(final MakeupColor color) {
        Objects.requireNonNull(color, "eyebrow color is null");

        if (color.getIntensity() != -1) {
            return color.getIntensity();
        }
        return YMKPrimitiveData.EyebrowMode.ORIGINAL.getDefaultColorIntensity();
    }

    /**
     * A null payload removes the mode's entry, because the backing ConcurrentHashMap cannot hold
     * null; after that, getPayload returns null.
     */
    public void setPayload(final BeautyMode beautyMode, final Object payload) {
        if (payload == null) {
            payloads.remove(beautyMode);
        } else {
            payloads.put(beautyMode, payload);
        }
    }

    /**
     * Only the enabled set is cleared under its lock; the other maps are cleared one by one
     * afterwards, so a concurrent reader can see a partly reset state. lookID becomes an empty
     * string while sourceType becomes null. Palette colors, eyebrowSetting and the eye-contact
     * parameter objects are left as they are.
     */
    public void clearTemplateSetting() {
        synchronized (enabledEffects) {
            enabledEffects.clear();
        }

        patternGuids.clear();
        paletteGuids.clear();
        skuSetIds.clear();
        makeupColors.clear();
        reshapeIntensities.clear();
        patterns.clear();
        masks.clear();
        payloads.clear();
        setHiddenIntensity(0);
        setSizeIntensity(0);
        sourceType = null;
        lookID = "";
        skuGuids.clear();
        skuItemGuids.clear();
    }

    public void disable(final BeautyMode beautyMode) {
        synchronized (enabledEffects) {
            enabledEffects.remove(beautyMode);
        }
    }

    public void enable(final BeautyMode beautyMode) {
        synchronized (enabledEffects) {
            enabledEffects.add(beautyMode);
        }
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it without holding the lock. An
     * empty set copies without error because the argument is itself an EnumSet.
     */
    public Set<BeautyMode> getEnabledEffects() {
        synchronized (enabledEffects) {
            return EnumSet.copyOf(enabledEffects);
        }
    }

    public EyeContactParam getEyeContactModelArraySize() {
        return eyeContactModelArraySize;
    }

    public EyeContactParam getEyeContactPyramidLevelCount() {
        return eyeContactPyramidLevelCount;
    }

    public EyeContactParam getEyeContactPyramidStartLevel() {
        return eyeContactPyramidStartLevel;
    }

    public LiveParameters.Eyebrow.Setting getEyebrowSetting() {
        return eyebrowSetting;
    }

    public int getHiddenIntensity() {
        return hiddenIntensity;
    }

    public String getLookID() {
        return lookID;
    }

    /**
     * Returns the first color in the mode's list, or null when the mode has no entry, a null list
     * or an empty list.
     */
    public MakeupColor getMakeupColor(final BeautyMode beautyMode) {
        final List<MakeupColor> makeupColors = getMakeupColors(beautyMode);
        return makeupColors == null || makeupColors.isEmpty() ? null : makeupColors.get(0);
    }

    public List<MakeupColor> getMakeupColors(final BeautyMode beautyMode) {
        return makeupColors.get(beautyMode);
    }

    public List<Mask> getMasks(final String instId) {
        return masks.get(instId);
    }

    public List<MakeupColor> getPaletteColors(final String patternGuid) {
        return paletteColors.get(patternGuid);
    }

    public String getPaletteGuid(final BeautyMode beautyMode) {
        return paletteGuids.get(beautyMode);
    }

    public Pattern getPattern(final String instId) {
        return patterns.get(instId);
    }

    public String getPatternGuid(final BeautyMode beautyMode) {
        return patternGuids.get(beautyMode);
    }

    public Object getPayload(final BeautyMode beautyMode) {
        return payloads.get(beautyMode);
    }

    /**
     * Returns the stored value, or INVALID_RESHAPE (-1000) when the mode has never been set; a
     * stored 0 comes back as 0, not as the sentinel.
     */
    public int getReshapeIntensity(final BeautyMode beautyMode) {
        return reshapeIntensities.containsKey(beautyMode) ? reshapeIntensities.get(beautyMode) : INVALID_RESHAPE;
    }

    public int getSizeIntensity() {
        return sizeIntensity;
    }

    public String getSkuGuid(final BeautyMode beautyMode) {
        return skuGuids.get(beautyMode);
    }

    public String getSkuItemGuid(final BeautyMode beautyMode) {
        return skuItemGuids.get(beautyMode);
    }

    public String getSkuSetId(final BeautyMode beautyMode) {
        return skuSetIds.get(beautyMode);
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public boolean hasAnyEffect() {
        synchronized (enabledEffects) {
            return !enabledEffects.isEmpty();
        }
    }

    /**
     * True as soon as any mode in ApplyEffectCtrl.supportedModes is enabled. Each isEnabled call
     * takes the lock on its own, so the loop does not check one consistent snapshot.
     */
    public boolean isObject3dEnabled() {
        for (final BeautyMode beautyMode : ApplyEffectCtrl.supportedModes) {
            if (isEnabled(beautyMode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null color is passed on as a null list rather than wrapped, because ImmutableList.of
     * rejects null elements; getMakeupColor then returns null for that mode.
     */
    public void putMakeupColor(final BeautyMode beautyMode, final MakeupColor makeupColor) {
        putMakeupColors(beautyMode, makeupColor == null ? null : ImmutableList.of(makeupColor));
    }

    public void putMakeupColors(final BeautyMode beautyMode, final List<MakeupColor> makeupColors) {
        this.makeupColors.put(beautyMode, makeupColors);
    }

    /**
     * Throws NullPointerException for a null id or null list, since the backing map is a
     * ConcurrentHashMap.
     */
    public void putMasks(final String instId, final List<Mask> masks) {
        this.masks.put(instId, masks);
    }

    public void putPaletteColors(final String patternGuid, final List<MakeupColor> makeupColors) {
        paletteColors.put(patternGuid, makeupColors);
    }

    public void putPaletteGuid(final BeautyMode beautyMode, final String paletteGuid) {
        paletteGuids.put(beautyMode, paletteGuid);
    }

    public void putPattern(final String instId, final Pattern pattern) {
        patterns.put(instId, pattern);
    }

    public void putPatternGuid(final BeautyMode beautyMode, final String patternGuid) {
        patternGuids.put(beautyMode, patternGuid);
    }

    public void putSkuGuid(final BeautyMode beautyMode, final String skuGuid) {
        skuGuids.put(beautyMode, skuGuid);
    }

    public void putSkuItemGuid(final BeautyMode beautyMode, final String skuItemGuid) {
        skuItemGuids.put(beautyMode, skuItemGuid);
    }

    public void putSkuSetId(final BeautyMode beautyMode, final String skuSetId) {
        skuSetIds.put(beautyMode, skuSetId);
    }

    public void setEyebrowSetting(final LiveParameters.Eyebrow.Setting eyebrowSetting) {
        this.eyebrowSetting = Objects.requireNonNull(eyebrowSetting);
    }

    public void setHiddenIntensity(final int hiddenIntensity) {
        this.hiddenIntensity = hiddenIntensity;
    }

    public void setLookID(final String lookID) {
        this.lookID = lookID;
    }

    public void setReshapeIntensity(final BeautyMode beautyMode, final int reshapeIntensity) {
        reshapeIntensities.put(beautyMode, reshapeIntensity);
    }

    public void setSizeIntensity(final int sizeIntensity) {
        this.sizeIntensity = sizeIntensity;
    }

    public void setSourceType(final SourceType sourceType) {
        this.sourceType = sourceType;
    }
}
