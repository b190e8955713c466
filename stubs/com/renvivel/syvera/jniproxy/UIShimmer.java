// Stand-in for the make-up engine's native lipstick-shimmer record (JNI proxy of a device library): it holds what it is given.
package com.renvivel.syvera.jniproxy;

public class UIShimmer {
    public final int color;
    public final int intensity;
    public final int density;
    public final int size;

    public UIShimmer(int color, int intensity, int density, int size) {
        this.color = color;
        this.intensity = intensity;
        this.density = density;
        this.size = size;
    }

    /** No native record stands behind a shimmer here: a null shimmer is address 0, any other 1. */
    public static long getCPtr(UIShimmer shimmer) {
        return shimmer == null ? 0 : 1;
    }
}
