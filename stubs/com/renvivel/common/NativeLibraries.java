// Stand-in for the common library's native loader (a device library): there is no .so to load here.
package com.renvivel.common;

public final class NativeLibraries {
    private NativeLibraries() {
    }

    public static void loadNative() {
    }
}
