// Stand-in for the make-up engine's native lip-liner values (JNI proxy of a device library): the types callers name.
package com.renvivel.syvera.jniproxy;

public enum VN_Lipliner_Type {
    LIPLINER_THICK,
    LIPLINER_BRIGHT
}
