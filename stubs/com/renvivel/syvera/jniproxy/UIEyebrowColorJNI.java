// Stand-in for the make-up engine's native eyebrow-colour library (a device here): it has no model, so it finds no colour.
package com.renvivel.syvera.jniproxy;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class UIEyebrowColorJNI {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Set<Long> LIVE = ConcurrentHashMap.newKeySet();

    private UIEyebrowColorJNI() {
    }

    public static long new_CUIEyebrowColor(String modelFolder) {
        long ptr = NEXT.getAndIncrement();
        LIVE.add(ptr);
        return ptr;
    }

    public static boolean CUIEyebrowColor_GetEyebrowColor(long ptr, CUIEyebrowColor self, long imagePtr, CImageBuffer image, long alignPtr, UIMakeupLiveFaceAlignData align, int[] color) {
        return false;
    }

    public static void delete_CUIEyebrowColor(long ptr) {
        LIVE.remove(ptr);
    }
}
