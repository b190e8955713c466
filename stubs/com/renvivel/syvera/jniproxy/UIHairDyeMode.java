// Stand-in for the make-up engine's native hair-dye values (JNI proxy of a device library): the modes callers name.
package com.renvivel.syvera.jniproxy;

public enum UIHairDyeMode {
    HAIR_DYE_SALON_MODE,
    HAIR_DYE_GENERIC_MODE
}
