package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Payload listing the eye shadow settings. validate() rejects a null or empty list.
 */
public final class EyeShadowPayload implements Validatable {
    private final List<Setting> settings;

    public static final class Setting {
        /**
         * Eye shadow pattern ID.
         */
        private final String patternId;
        /**
         * Eye shadow palette ID.
         */
        private final String paletteId;
        /**
         * Eye shadow sub-palette ID.
         */
        private final String subPaletteId;
        /**
         * Eye shadow palette index.
         */
        private final int paletteColorIndex;
        /**
         * Eye shadow pattern mask index.
         */
        private final int patternMaskIndex;
        /**
         * Eye shadow makeup colors.
         */
        private final List<YMKPrimitiveData.MakeupColor> colors;

        /**
         * The id and colors arguments must not be null. Each color is deep-copied, so later
         * changes to the caller's list or its colors do not affect this setting.
         */
        public Setting(String patternId, String paletteId, String subPaletteId, int paletteColorIndex, int patternMaskIndex, List<YMKPrimitiveData.MakeupColor> colors) {
            // Checking
            this.patternId = Objects.requireNonNull(patternId, "patternId == null");
            this.paletteId = Objects.requireNonNull(paletteId, "paletteId == null");
            this.subPaletteId = Objects.requireNonNull(subPaletteId, "subPaletteId == null");
            this.paletteColorIndex = paletteColorIndex;
            this.patternMaskIndex = patternMaskIndex;
            Objects.requireNonNull(colors, "colors == null");
            // copy color
            this.colors = new ArrayList<YMKPrimitiveData.MakeupColor>();
            for (YMKPrimitiveData.MakeupColor c : colors) {
                this.colors.add(new YMKPrimitiveData.MakeupColor(c));
            }
        }

        /**
         * @see #colors
         */
        public List<YMKPrimitiveData.MakeupColor> getColors() {
            // A read-only view of the copied list. The color objects inside are still mutable.
            return Collections.unmodifiableList(colors);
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
         * @see #subPaletteId
         */
        public String getSubPaletteId() {
            return subPaletteId;
        }
    }

    private EyeShadowPayload(List<Setting> settings) {
        this.settings = settings;
    }

    /**
     * @see #settings
     */
    public List<Setting> getSettings() {
        // Returns the list passed to the builder as-is, without a copy.
        return settings;
    }

    @Override
    public void validate() {
        if (MoreCollections.isEmpty(settings)) {
            throw new IllegalArgumentException("settings is empty");
        }
    }

    public static class Builder {
        /**
         * Defaults to an empty list, so create() without settings() yields a payload that fails
         * validate().
         */
        private List<Setting> settingList = Collections.emptyList();

        /**
         * Create and return an {@link EyeShadowPayload} object.
         * 
         * @return an {@link EyeShadowPayload} object
         */
        public EyeShadowPayload create() {
            return new EyeShadowPayload(settingList);
        }

        /**
         * Set the list of {@link Setting} objects.
         * 
         * @param settings
         *            a list of {@link Setting} objects
         * @return this object
         */
        public Builder settings(List<Setting> settings) {
            // Stores the caller's list by reference. A null here is caught only by validate().
            this.settingList = settings;
            return this;
        }
    }
}
