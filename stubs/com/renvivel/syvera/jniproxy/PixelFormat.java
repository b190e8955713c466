// Stand-in for the skin engine's SWIG pixel-format enum (native engine, a device here).
package com.renvivel.syvera.jniproxy;

public enum PixelFormat {
    Format32bppRGBA(0),
    Format32bppBGRA(1);

    private final int value;

    PixelFormat(int value) {
        this.value = value;
    }

    public int swigValue() {
        return value;
    }

    public static PixelFormat swigToEnum(int value) {
        for (PixelFormat format : values()) {
            if (format.value == value) {
                return format;
            }
        }
        throw new IllegalArgumentException("No enum " + PixelFormat.class + " with value " + value);
    }
}
