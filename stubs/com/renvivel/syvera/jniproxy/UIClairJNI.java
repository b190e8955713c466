// Stand-in for the make-up engine's native hair-segmentation library (a device here): it has no model, so it segments nothing.
package com.renvivel.syvera.jniproxy;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class UIClairJNI {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Set<Long> LIVE = ConcurrentHashMap.newKeySet();

    private UIClairJNI() {
    }

    public static long new_CUIClair(String data) {
        long ptr = NEXT.getAndIncrement();
        LIVE.add(ptr);
        return ptr;
    }

    public static boolean CUIClair_GetSegmentation(long ptr, CUIClair self, long inputPtr, CImageBuffer input, long outputPtr, CImageBuffer output, String modelFolder, boolean doExecuteModel) {
        return false;
    }

    public static void delete_CUIClair(long ptr) {
        LIVE.remove(ptr);
    }
}
