// Stand-in for the make-up engine's native face-attribute library (a device here): it predicts nothing.
package com.renvivel.syvera.jniproxy;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A handle is a counter kept in LIVE, not a native address.
 */
public final class UIFaceAttributeJNI {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Set<Long> LIVE = ConcurrentHashMap.newKeySet();

    private UIFaceAttributeJNI() {
    }

    public static long new_CUIFaceAttribute(String baseDir, String configFileName) {
        long ptr = NEXT.getAndIncrement();
        LIVE.add(ptr);
        return ptr;
    }

    public static void CUIFaceAttribute_predictImage(long ptr, CUIFaceAttribute self, Object facePatch, int width, int height, long alignPtr, UIMakeupLiveFaceAlignData align, boolean[] flipChannel, Object out) {
    }

    public static void delete_CUIFaceAttribute(long ptr) {
        LIVE.remove(ptr);
    }
}
