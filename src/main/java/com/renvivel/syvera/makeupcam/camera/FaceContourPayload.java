/*
 * Carries an optional highlight Setting and an optional contour Setting together with one global
 * intensity, built through Builder. Builder.overrideAvailableValue merges in another payload,
 * taking only the settings it actually has, and validate rejects a payload where both are absent.
 * updateSerialNumber draws one number from the static Setting.SN_COUNTER and stamps it on both
 * settings. Each Setting accepts only its first stamp. Settings copy their color lists into
 * immutable lists, so later changes to a caller's list do not reach a payload.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.ItemSubType;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Highlight and contour settings with a global intensity.
 */
public final class FaceContourPayload implements Validatable {
    public static final int DEFAULT_GLOBAL_INTENSITY = 50;
    private final Setting highlightSetting;
    private final Setting contourSetting;
    private final int globalIntensity;

    /**
     * Static accessors that Builder.overrideAvailableValue uses to read another payload's private
     * fields; they return the same values as the instance getters.
     */
    public static Setting highlightSettingOf(FaceContourPayload obj) {
        return obj.highlightSetting;
    }

    public static int globalIntensityOf(FaceContourPayload obj) {
        return obj.globalIntensity;
    }

    public static Setting contourSettingOf(FaceContourPayload obj) {
        return obj.contourSetting;
    }

    /**
     * Both settings start null and intensity starts at DEFAULT_GLOBAL_INTENSITY, so calling
     * create() with nothing set yields a payload that fails validate.
     */
    public static class Builder {
        private Setting highlightSetting;
        private Setting contourSetting;
        private int globalIntensity = DEFAULT_GLOBAL_INTENSITY;

        /**
         * Set contour setting.
         * 
         * @param contourSetting
         *            contour setting.
         * @return this object.
         */
        public Builder contourSetting(Setting contourSetting) {
            this.contourSetting = contourSetting;
            return this;
        }

        /**
         * Return {@link FaceContourPayload} object.
         * 
         * @return {@link FaceContourPayload} object.
         */
        public FaceContourPayload create() {
            return new FaceContourPayload(highlightSetting, contourSetting, globalIntensity);
        }

        /**
         * Set intensity of global highlight/contour.
         * 
         * @param intensity
         *            intensity
         * @return this object.
         */
        public Builder globalIntensity(int intensity) {
            this.globalIntensity = intensity;
            return this;
        }

        /**
         * Set highlight setting.
         * 
         * @param highlightSetting
         *            highlight setting.
         * @return this object.
         */
        public Builder highlightSetting(Setting highlightSetting) {
            this.highlightSetting = highlightSetting;
            return this;
        }

        /**
         * Takes each setting that is present in the given 'source', together with
         * its global intensity.
         * 
         * @param source
         *            payload to take values from, may be null
         * @return this object.
         */
        public Builder overrideAvailableValue(FaceContourPayload source) {
            // A null source leaves the builder unchanged.
            if (source == null) {
                return this;
            }

            // Intensity is copied only along with a present setting. Example: a builder with its
            // own highlight and intensity 50, given a source with only a contour and intensity 80,
            // keeps its highlight, takes the contour and ends at 80. A source with neither setting
            // changes nothing.
            if (highlightSettingOf(source) != null) {
                highlightSetting = highlightSettingOf(source);
                globalIntensity = globalIntensityOf(source);
            }

            if (contourSettingOf(source) != null) {
                contourSetting = contourSettingOf(source);
                globalIntensity = globalIntensityOf(source);
            }

            return this;
        }
    }

    private FaceContourPayload(Setting highlightSetting, Setting contourSetting, int globalIntensity) {
        this.highlightSetting = highlightSetting;
        this.contourSetting = contourSetting;
        this.globalIntensity = globalIntensity;
    }

    /**
     * @see #contourSetting
     */
    public Setting getContourSetting() {
        return contourSetting;
    }

    /**
     * @see #globalIntensity
     */
    public int getGlobalIntensity() {
        return globalIntensity;
    }

    /**
     * @see #highlightSetting
     */
    public Setting getHighlightSetting() {
        return highlightSetting;
    }

    /**
     * The counter advances once per call even when both settings are null. Example: with the
     * counter at 5, both settings receive 5 and the counter moves to 6; a setting already stamped
     * by an earlier call keeps its old number.
     */
    public void updateSerialNumber() {
        final int applySerialNumber = Setting.SN_COUNTER.getAndIncrement();
        if (highlightSetting != null) {
            Setting.applySerialNumber(highlightSetting, applySerialNumber);
        }
        if (contourSetting != null) {
            Setting.applySerialNumber(contourSetting, applySerialNumber);
        }
    }

    @Override
    public void validate() {
        // Throws NullPointerException, not IllegalArgumentException, when neither setting is
        // present; either one alone is enough to pass.
        if (highlightSetting == null && contourSetting == null) {
            throw new NullPointerException("highlight and contour setting are null");
        }
    }

    /**
     * Setting parameter of {@link FaceContourPayload}
     */
    public static class Setting {
        /**
         * Marks a Setting that has not been stamped yet; only a Setting holding this value accepts
         * a serial number.
         */
        public static final int INVALID_SERIAL_NUMBER = -1;
        private int applySN;
        /**
         * One counter is shared by all payloads in the process. It starts at 0, and AtomicInteger
         * lets several threads draw numbers without getting duplicates.
         */
        public static final AtomicInteger SN_COUNTER = new AtomicInteger();
        private final String skuSetId;
        private final String skuId;
        /**
         * Face Contour pattern ID.
         */
        private final String patternId;
        /**
         * Face Contour palette ID.
         */
        private final String paletteId;
        /**
         * Face Contour sub-palette ID.
         */
        private final String subPaletteId;
        /**
         * Face Contour palette index.
         */
        private final int paletteColorIndex;
        /**
         * Face Contour pattern mask index.
         */
        private final int patternMaskIndex;
        /**
         * Face Contour makeup colors.
         */
        private List<YMKPrimitiveData.MakeupColor> makeupColors;
        private final ItemSubType itemSubType;

        /**
         * Copy constructor
         * 
         * @param source
         *            setting to copy
         */
        public Setting(Setting source) {
            // Keeps the source's applySN, so a copy of a stamped setting cannot be stamped again;
            // its color list is copied once more.
            this(source.applySN, source.skuSetId, source.skuId, source.patternId, source.paletteId, source.subPaletteId, source.makeupColors, source.itemSubType, source.patternMaskIndex, source.paletteColorIndex);
        }

        /**
         * The number is written once: after any value other than INVALID_SERIAL_NUMBER is stored,
         * later calls are ignored.
         */
        private void assignApplySN(int applySN) {
            if (this.applySN == INVALID_SERIAL_NUMBER) {
                this.applySN = applySN;
            }
        }

        /**
         * Starts unstamped, with applySN set to INVALID_SERIAL_NUMBER.
         */
        public Setting(String skuSetId, String skuId, String patternId, String paletteId, String subPaletteId, List<YMKPrimitiveData.MakeupColor> makeupColors, ItemSubType itemSubType, int patternMaskIndex, int paletteColorIndex) {
            this(INVALID_SERIAL_NUMBER, skuSetId, skuId, patternId, paletteId, subPaletteId, makeupColors, itemSubType, patternMaskIndex, paletteColorIndex);
        }

        public static void applySerialNumber(Setting target, int applySerialNumber) {
            target.assignApplySN(applySerialNumber);
        }

        private Setting(int applySN, String skuSetId, String skuId, String patternId, String paletteId, String subPaletteId, List<YMKPrimitiveData.MakeupColor> makeupColors, ItemSubType itemSubType, int patternMaskIndex, int paletteColorIndex) {
            this.skuSetId = skuSetId;
            this.applySN = applySN;
            this.skuId = skuId;
            this.patternId = patternId;
            this.paletteId = paletteId;
            this.subPaletteId = subPaletteId;
            this.makeupColors = copyColors(makeupColors);
            this.itemSubType = itemSubType;
            this.patternMaskIndex = patternMaskIndex;
            this.paletteColorIndex = paletteColorIndex;
        }

        /**
         * Copies each MakeupColor through its copy constructor into an ImmutableList, so the
         * stored list cannot be modified and shares no color objects with the argument.
         */
        private static List<YMKPrimitiveData.MakeupColor> copyColors(final List<YMKPrimitiveData.MakeupColor> colors) {
            return ImmutableList.copyOf(Lists.transform(colors, new Function<YMKPrimitiveData.MakeupColor, YMKPrimitiveData.MakeupColor>() {
                @Override
                public YMKPrimitiveData.MakeupColor apply(YMKPrimitiveData.MakeupColor from) {
                    return new YMKPrimitiveData.MakeupColor(from);
                }
            }));
        }

        /**
         * @see #applySN
         */
        public int getApplySN() {
            return applySN;
        }

        /**
         * @see #itemSubType
         */
        public ItemSubType getItemSubType() {
            return itemSubType;
        }

        /**
         * @see #makeupColors
         */
        public List<YMKPrimitiveData.MakeupColor> getMakeupColors() {
            // The returned list is immutable; use setMakeupColors to replace it.
            return makeupColors;
        }

        /**
         * @see #paletteColorIndex
         */
        public int getPaletteColorIndex() {
            return paletteColorIndex;
        }

        /**
         * @see #paletteId
         */
        public String getPaletteId() {
            return paletteId;
        }

        /**
         * @see #patternId
         */
        public String getPatternId() {
            return patternId;
        }

        /**
         * @see #patternMaskIndex
         */
        public int getPatternMaskIndex() {
            return patternMaskIndex;
        }

        /**
         * @see #skuId
         */
        public String getSkuId() {
            return skuId;
        }

        /**
         * @see #skuSetId
         */
        public String getSkuSetId() {
            return skuSetId;
        }

        /**
         * @see #subPaletteId
         */
        public String getSubPaletteId() {
            return subPaletteId;
        }

        /**
         * @see #makeupColors
         */
        public void setMakeupColors(List<YMKPrimitiveData.MakeupColor> makeupColors) {
            // Replaces the whole list with a fresh immutable copy. Apart from applySN, this list
            // is the only state of a Setting that can change after construction.
            this.makeupColors = copyColors(makeupColors);
        }
    }
}
