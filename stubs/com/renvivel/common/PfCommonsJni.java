// Stand-in for the common library's JNI holder: answers the app's native library folder.
package com.renvivel.common;

public final class PfCommonsJni {
    private PfCommonsJni() {
    }

    public static String getNativeLibraryPath() {
        return PfCommons.getApplicationContext().getApplicationInfo().nativeLibraryDir;
    }
}
