/*
 * Holds blush settings as an immutable payload: a blush type plus glow intensity, shimmer color
 * and shimmer density. Values are set through the fluent Builder, and build copies them into final
 * fields. textureIdToType turns a texture id string into the matching blush type.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.common.java7.Objects;
import com.renvivel.syvera.jniproxy.VN_BlushType;

public final class BlushPayload {
    public final VN_BlushType blushType;
    public final int glowIntensity;
    public final int shimmerColor;
    public final int shimmerDensity;

    /**
     * Copies the builder's current values, so changing the builder after build does not affect
     * this payload.
     */
    public BlushPayload(Builder builder) {
        this.blushType = builder.blushType;
        this.glowIntensity = builder.glowIntensity;
        this.shimmerColor = builder.shimmerColor;
        this.shimmerDensity = builder.shimmerDensity;
    }

    /**
     * Matches exactly "blush_texture_shimmer" to shimmer and "blush_texture_satin" to satin; any
     * other string, including one that differs only in case, gives matte. A null argument throws
     * NullPointerException, because a switch on a String calls its hashCode.
     */
    public static VN_BlushType textureIdToType(String str) {
        switch (str) {
            case "blush_texture_shimmer":
                return VN_BlushType.VN_BLUSH_SHIMMER;
            case "blush_texture_satin":
                return VN_BlushType.VN_BLUSH_SATIN;
            default:
                return VN_BlushType.VN_BLUSH_MATTE;
        }
    }

    public static final class Builder {
        /**
         * The type starts as matte and the three ints start at 0, so a default build() gives a
         * matte blush with no glow or shimmer.
         */
        VN_BlushType blushType = VN_BlushType.VN_BLUSH_MATTE;
        int glowIntensity;
        int shimmerColor;
        int shimmerDensity;

        public BlushPayload build() {
            return new BlushPayload(this);
        }

        public Builder blushType(VN_BlushType blushType) {
            this.blushType = Objects.requireNonNull(blushType);
            return this;
        }

        public Builder glowIntensity(int i) {
            this.glowIntensity = i;
            return this;
        }

        public Builder shimmerColor(int i) {
            this.shimmerColor = i;
            return this;
        }

        public Builder shimmerDensity(int i) {
            this.shimmerDensity = i;
            return this;
        }
    }
}
