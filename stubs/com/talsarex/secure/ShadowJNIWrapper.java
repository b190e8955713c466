// Stand-in for the native secret library "abc" behind JNIWrapper (no .so here): a Robolectric shadow of its natives that holds no real secret.
package com.talsarex.secure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNIWrapper.class)
public class ShadowJNIWrapper {
    private static final String NO_SECRET = "";

    @Implementation protected String c() { return NO_SECRET; }
    @Implementation protected String d() { return NO_SECRET; }
    @Implementation protected String e() { return NO_SECRET; }
    @Implementation protected String f() { return NO_SECRET; }
    @Implementation protected String j() { return NO_SECRET; }
    @Implementation protected String k() { return NO_SECRET; }
    @Implementation protected String l() { return NO_SECRET; }
    @Implementation protected String m() { return NO_SECRET; }
    @Implementation protected String[] ll() { return new String[] {NO_SECRET}; }
    @Implementation protected String[] mm() { return new String[] {NO_SECRET}; }
    @Implementation protected String[] nn() { return new String[] {NO_SECRET}; }
}
