/*
 * Holds a hair dye setting: a list of colors plus a pattern type, an ombre line offset, an ombre
 * range and a switch-color flag. Each color is a palette string with color and shine intensities
 * and optional SKU ids. Builder collects the values and create() passes them to the private
 * constructor. duplicateAndUpdateIntensity copies another payload with new per-color intensities.
 * The static setupPayloadColors overloads turn parallel input lists into Color entries, and
 * validate() only checks that a color list is present.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.ValueChecker;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HairDyePayload implements Validatable
{
    /**
     * Not final, because setColors replaces it after construction. It stays null until set, which
     * validate rejects.
     */
    private List<Color> colors;
    private final YMKPrimitiveData.HairDyePatternType hairDyePatternType;
    private final float ombreLineOffset;
    private final float ombreRange;
    private final boolean switchColor;

    /**
     * Makes one Color per color intensity; palette and shine lists shorter than that fall back to
     * their first entry. Example: palette [p], intensities [40, 60] and shine [10] give (p, 40,
     * 10) and (p, 60, 10). Any empty input yields an empty immutable list.
     */
    public static List<Color> setupPayloadColors(final List<String> palette, final List<Integer> colorIntensity, final List<Integer> shineIntensity)
    {
        if ((MoreCollections.isEmpty(palette)) || (MoreCollections.isEmpty(colorIntensity)) || (MoreCollections.isEmpty(shineIntensity))) {
            return Collections.emptyList();
        }
        final List<Color> colors = new ArrayList();
        for (int i = 0; i < colorIntensity.size(); i++)
        {
            final Color tempColor = new Color();
            tempColor.palette = palette.get(i < palette.size() ? i : 0);
            tempColor.colorIntensity = colorIntensity.get(i);
            tempColor.shineIntensity = shineIntensity.get(i < shineIntensity.size() ? i : 0);
            colors.add(tempColor);
        }
        return colors;
    }

    /**
     * Makes one Color per MakeupColor and takes both intensities from it; a shorter palette falls
     * back to its first entry.
     */
    public static List<Color> setupPayloadColors(final List<String> palette, final List<YMKPrimitiveData.MakeupColor> colors)
    {
        if ((MoreCollections.isEmpty(palette)) || (MoreCollections.isEmpty(colors))) {
            return Collections.emptyList();
        }
        final List<Color> colorsList = new ArrayList();
        for (int i = 0; i < colors.size(); i++)
        {
            Color tempColor = new Color();
            tempColor.palette = palette.get(i < palette.size() ? i : 0);
            tempColor.colorIntensity = colors.get(i).getIntensity();
            tempColor.shineIntensity = colors.get(i).getShineIntensity();
            colorsList.add(tempColor);
        }
        return colorsList;
    }

    private HairDyePayload(final Builder builder)
    {
        this.colors = builder.colors;
        this.ombreLineOffset = builder.ombreLineOffset;
        this.ombreRange = builder.ombreRange;
        this.switchColor = builder.switchColor;
        this.hairDyePatternType = builder.hairDyePatternType;
    }

    /**
     * Read-only view; changes made through the list originally passed in still show through it.
     */
    public List<Color> getColors()
    {
        return Collections.unmodifiableList(this.colors);
    }

    public YMKPrimitiveData.HairDyePatternType getHairDyePatternType()
    {
        return this.hairDyePatternType;
    }

    /**
     * The stored value is kept as given and passed through ValueChecker only on read; the same
     * holds for getOmbreRange.
     */
    public float getOmbreLineOffset()
    {
        return ValueChecker.clampPlusMinus1(this.ombreLineOffset);
    }

    public float getOmbreRange()
    {
        return ValueChecker.clampZeroToOne(this.ombreRange);
    }

    public boolean isSwitchColor()
    {
        return this.switchColor;
    }

    public void setColors(final List<HairDyePayload.Color> colors)
    {
        this.colors = colors;
    }

    @Override
    public void validate()
    {
        Objects.requireNonNull(this.colors, "payload colors == null");
    }

    /**
     * Fields are volatile and package-private, so withIntensities writes them directly. SKU ids
     * are set only through their setters.
     */
    public static class Color
    {
        volatile int colorIntensity;
        volatile String palette;
        volatile String skuGuid;
        volatile String skuItemGuid;
        volatile int shineIntensity;

        /**
         * Copies all five fields, SKU ids included.
         */
        public Color(final Color another)
        {
            this.palette = another.palette;
            this.colorIntensity = another.colorIntensity;
            this.shineIntensity = another.shineIntensity;
            this.skuGuid = another.skuGuid;
            this.skuItemGuid = another.skuItemGuid;
        }

        public Color() {}

        public Color copy()
        {
            return new Color(this);
        }

        public int getColorIntensity()
        {
            return this.colorIntensity;
        }

        public String getPalette()
        {
            return this.palette;
        }

        public int getShineIntensity()
        {
            return this.shineIntensity;
        }

        public String getSkuGuid()
        {
            return this.skuGuid;
        }

        public String getSkuItemGuid()
        {
            return this.skuItemGuid;
        }

        public void setSkuGuid(final String skuGuid)
        {
            this.skuGuid = skuGuid;
        }

        public void setSkuItemGuid(final String skuItemGuid)
        {
            this.skuItemGuid = skuItemGuid;
        }
    }

    public static class Builder
    {
        private List<HairDyePayload.Color> colors;
        private YMKPrimitiveData.HairDyePatternType hairDyePatternType = YMKPrimitiveData.HairDyePatternType.NONE;
        private float ombreLineOffset;
        private float ombreRange;
        private boolean switchColor;

        /**
         * Builds an immutable list of copies with intensities replaced by position. Colors beyond
         * the given intensities keep their own value and log one error each, and extra intensities
         * are ignored. Example: three colors with intensities (50, 70) give 50, 70 and the third
         * color's old value, plus one log line.
         */
        private static List<HairDyePayload.Color> withIntensities(final List<HairDyePayload.Color> colors, final int... newIntensities)
        {
            final ImmutableList.Builder<HairDyePayload.Color> builder = new ImmutableList.Builder();
            for (int index = 0; index < colors.size(); index++)
            {
                final HairDyePayload.Color updater = colors.get(index).copy();
                if (newIntensities.length > index) {
                    updater.colorIntensity = newIntensities[index];
                } else {
                    Log.e("HairDyePayload", "colors.size()=" + colors.size() + ", newIntensities.length=" + newIntensities.length);
                }
                builder.add(updater);
            }
            return builder.build();
        }

        /**
         * Colors default to null, so a payload created without setColors or
         * duplicateAndUpdateIntensity fails validate.
         */
        public HairDyePayload create()
        {
            return new HairDyePayload(this);
        }

        /**
         * Reads the raw ombre fields of another rather than the clamped getter values, so the
         * values carry over exactly as stored.
         */
        public Builder duplicateAndUpdateIntensity(final HairDyePayload another, final int... newColorIntensity)
        {
            this.colors = withIntensities(another.colors, newColorIntensity);
            this.ombreLineOffset = another.ombreLineOffset;
            this.ombreRange = another.ombreRange;
            this.switchColor = another.switchColor;
            this.hairDyePatternType = another.hairDyePatternType;
            return this;
        }

        public Builder setColors(final List<HairDyePayload.Color> colors)
        {
            this.colors = colors;
            return this;
        }

        public Builder setHairDyePatternType(final YMKPrimitiveData.HairDyePatternType hairDyePatternType)
        {
            this.hairDyePatternType = hairDyePatternType;
            return this;
        }

        public Builder setOmbreLineOffset(float ombreLineOffset)
        {
            this.ombreLineOffset = ombreLineOffset;
            return this;
        }

        public Builder setOmbreRange(float ombreRange)
        {
            this.ombreRange = ombreRange;
            return this;
        }

        public Builder setSwitchColor(boolean switchColor)
        {
            this.switchColor = switchColor;
            return this;
        }
    }
}
