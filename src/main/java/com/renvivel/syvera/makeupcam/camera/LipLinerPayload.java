/*
 * Describes a lip liner effect: a native liner type, five integer shape values, and a non-empty
 * list of Setting entries that pair pattern and palette ids with colors. Builder fills the values,
 * defaulting the type to thick and the integers to 0. build() hands them to the private
 * constructor, which requires that settings were given. guidToType picks the liner type from a
 * GUID taken from a list.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.syvera.jniproxy.VN_Lipliner_Type;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LipLinerPayload
{
    /**
     * Package-private and without getters, so code in this package reads these values directly.
     */
    final VN_Lipliner_Type type;
    final int thickness;
    final int smoothness;
    final int widthEnlarge;
    final int upperEnlarge;
    final int lowerEnlarge;
    private final List<Setting> settings;

    private LipLinerPayload(final Builder builder)
    {
    	this.type = builder.type;
        this.thickness = builder.thickness;
        this.smoothness = builder.smoothness;
        this.widthEnlarge = builder.widthEnlarge;
        this.upperEnlarge = builder.upperEnlarge;
        this.lowerEnlarge = builder.lowerEnlarge;
        // Fails when the builder's settings method was never called.
        this.settings = Objects.requireNonNull(builder.settings);
    }

    public static Builder builder()
    {
        return new Builder();
    }
    
    /**
     * Returns LIPLINER_BRIGHT only when the list is non-empty and getGuid returns
     * lip_liner_texture_satin in any letter case; otherwise it returns LIPLINER_THICK. getGuid
     * receives the whole list and is not called for an empty one. Anything it throws is rethrown
     * through Unchecked.of.
     */
    public static <T> VN_Lipliner_Type guidToType(final List<T> l, final Function<List<T>, String> getGuid)
    {
        try
        {
        	return (MoreCollections.isEmpty(l) || !"lip_liner_texture_satin".equalsIgnoreCase(getGuid.apply(l)))
                ? VN_Lipliner_Type.LIPLINER_THICK : VN_Lipliner_Type.LIPLINER_BRIGHT;
        }
        catch (Throwable t) { throw Unchecked.of(t); }
    }

    public List<Setting> getSettings()
    {
        return this.settings;
    }

    public static class Builder
    {
        List<LipLinerPayload.Setting> settings;
        int thickness;
        VN_Lipliner_Type type;
        int smoothness;
        int widthEnlarge;
        int upperEnlarge;
        int lowerEnlarge;

        public Builder()
        {
        	this.type = VN_Lipliner_Type.LIPLINER_THICK;
        }

        public LipLinerPayload build()
        {
            return new LipLinerPayload(this);
        }

        public Builder lowerEnlarge(final int lowerEnlarge)
        {
            this.lowerEnlarge = lowerEnlarge;
            return this;
        }

        /**
         * Rejects an empty list with IllegalArgumentException and stores an immutable copy, so
         * later changes to the caller's list do not reach the payload.
         */
        public Builder settings(final List<LipLinerPayload.Setting> settings)
        {
            Preconditions.checkArgument(!settings.isEmpty());
            this.settings = ImmutableList.copyOf(settings);
            return this;
        }

        public Builder smoothness(final int smoothness)
        {
            this.smoothness = smoothness;
            return this;
        }

        public Builder thickness(final int thickness)
        {
            this.thickness = thickness;
            return this;
        }
        
		/**
		 * Rejects null, so together with the constructor default the type is never null.
		 */
		public Builder type(final VN_Lipliner_Type type)
		{
			this.type = Objects.requireNonNull(type);
			return this;
		}

        public Builder upperEnlarge(final int upperEnlarge)
        {
            this.upperEnlarge = upperEnlarge;
            return this;
        }

        public Builder widthEnlarge(final int widthEnlarge)
        {
            this.widthEnlarge = widthEnlarge;
            return this;
        }
    }

    public static final class Setting
    {
        private final List<YMKPrimitiveData.MakeupColor> colors;
        private final int paletteColorIndex;
        private final String paletteId;
        private final String patternId;
        private final int patternMaskIndex;
        private final String subPaletteId;

        /**
         * All three ids must be non-null. Each color is rebuilt through the MakeupColor
         * constructor into a private list, which getColors exposes read-only.
         */
        public Setting(final String patternId, final String paletteId, final String subPaletteId, final int paletteColorIndex, final int patternMaskIndex, final List<YMKPrimitiveData.MakeupColor> colors)
        {
            this.patternId = Objects.requireNonNull(patternId, "patternId == null");
            this.paletteId = Objects.requireNonNull(paletteId, "paletteId == null");
            this.subPaletteId = Objects.requireNonNull(subPaletteId, "subPaletteId == null");
            this.paletteColorIndex = paletteColorIndex;
            this.patternMaskIndex = patternMaskIndex;
            Objects.requireNonNull(colors, "colors == null");
            this.colors = new ArrayList();
            for (final YMKPrimitiveData.MakeupColor color : colors) {
                this.colors.add(new YMKPrimitiveData.MakeupColor(color));
            }
        }

        public List<YMKPrimitiveData.MakeupColor> getColors()
        {
            return Collections.unmodifiableList(this.colors);
        }

        public int getPaletteColorIndex()
        {
            return this.paletteColorIndex;
        }

        public String getPaletteId()
        {
            return this.paletteId;
        }

        public String getPatternId()
        {
            return this.patternId;
        }

        public int getPatternMaskIndex()
        {
            return this.patternMaskIndex;
        }

        public String getSubPaletteId()
        {
            return this.subPaletteId;
        }
    }
}
