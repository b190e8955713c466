// Stand-in for the make-up engine's native eyebrow-mode values (JNI proxy of a device library): the modes callers name.
package com.renvivel.syvera.jniproxy;

public enum UIEyebrowMode {
    EYEBROW_ORIGINAL_MODE,
    EYEBROW_ART_DESIGN_MODE;

    public int swigValue() {
        return ordinal();
    }
}
