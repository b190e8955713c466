// Stand-in for the make-up engine's native flood-fill library (a device here): it keeps the images it is given and fills nothing.
package com.renvivel.syvera.jniproxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unlike SWIG's native calls, these methods run in Java, and a handle is a key into FILLS counting
 * up from 1, not a native address.
 */
public final class PicassoProxyJNI {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Fill> FILLS = new ConcurrentHashMap<>();

    static final class Fill {
        CImageBuffer master;
        CImageBuffer mask;
    }

    private PicassoProxyJNI() {
    }

    public static long new_CPicassoProxy(String baseDir) {
        long ptr = NEXT.getAndIncrement();
        FILLS.put(ptr, new Fill());
        return ptr;
    }

    public static boolean CPicassoProxy_SetMasterImage(long ptr, CPicassoProxy self, long imagePtr, CImageBuffer image) {
        Fill fill = FILLS.get(ptr);
        if (fill == null || image == null) {
            return false;
        }
        fill.master = image;
        return true;
    }

    public static int CPicassoProxy_SetMaskImage(long ptr, CPicassoProxy self, long imagePtr, CImageBuffer image) {
        Fill fill = FILLS.get(ptr);
        if (fill == null || image == null) {
            return -1;
        }
        fill.mask = image;
        return 0;
    }

    /** No fill engine runs here, so a fill never starts. */
    public static boolean CPicassoProxy_StartFillProcess(long ptr, CPicassoProxy self, int seedX, int seedY) {
        return false;
    }

    public static int CPicassoProxy_QueryFillProgress(long ptr, CPicassoProxy self) {
        return 0;
    }

    public static boolean CPicassoProxy_CancelFillProcess(long ptr, CPicassoProxy self) {
        return FILLS.containsKey(ptr);
    }

    public static void delete_CPicassoProxy(long ptr) {
        FILLS.remove(ptr);
    }
}
