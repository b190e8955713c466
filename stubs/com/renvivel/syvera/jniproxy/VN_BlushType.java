// Stand-in for the make-up engine's native blush-type values (JNI proxy of a device library): the types callers name.
package com.renvivel.syvera.jniproxy;

public enum VN_BlushType {
    VN_BLUSH_MATTE,
    VN_BLUSH_SATIN,
    VN_BLUSH_SHIMMER;

    public int swigValue() {
        return ordinal();
    }
}
