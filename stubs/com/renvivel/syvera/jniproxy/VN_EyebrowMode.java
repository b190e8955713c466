// Stand-in for the make-up engine's native eyebrow-mode values (JNI proxy of a device library): the modes callers name.
package com.renvivel.syvera.jniproxy;

public enum VN_EyebrowMode {
    EYEBROW_ORIGINAL_MODE,
    EYEBROW_ART_DESIGN_MODE;

    public int swigValue() {
        return ordinal();
    }

    public static VN_EyebrowMode swigToEnum(int value) {
        for (VN_EyebrowMode mode : values()) {
            if (mode.swigValue() == value) {
                return mode;
            }
        }
        throw new IllegalArgumentException("No enum " + VN_EyebrowMode.class + " with value " + value);
    }
}
