// Stand-in for the make-up engine's native foundation-intensity values (JNI proxy of a device library): the modes callers name.
package com.renvivel.syvera.jniproxy;

public enum UIFoundationIntensityMode {
    NORMAL,
    EXTREME
}
