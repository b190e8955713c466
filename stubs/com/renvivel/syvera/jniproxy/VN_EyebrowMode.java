// Stand-in for the make-up engine's native eyebrow-mode values (JNI proxy of a device library): the modes callers name.
package com.renvivel.syvera.jniproxy;

public enum VN_EyebrowMode {
    EYEBROW_ORIGINAL_MODE
}
