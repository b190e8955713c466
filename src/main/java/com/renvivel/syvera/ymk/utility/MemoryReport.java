/*
 * Builds a one-line diagnostic string of JVM heap, native heap and system memory figures, each in
 * megabytes truncated to two decimals. It also reports whether the JVM's remaining headroom is
 * below a megabyte threshold. The system part gets the activity service from
 * Globals.getInstance().
 */
package com.renvivel.syvera.ymk.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.renvivel.syvera.ymk.Globals;

public final class MemoryReport {
    public static String buildReport() {
        long jvmMaxMem = maxJvmMemory();
        StringBuilder sb = new StringBuilder();
        sb.append("JVM InUsed:").append(formatMegabytes(usedJvmMemory())).append(" MB");
        sb.append("/JVM Max: ").append(formatMegabytes(jvmMaxMem)).append("MB");
        sb.append("/native allocated: ").append(formatMegabytes(Debug.getNativeHeapAllocatedSize())).append("MB");
        sb.append("/native size:").append(formatMegabytes(Debug.getNativeHeapSize())).append("MB");
        sb.append("/native free size:").append(formatMegabytes(Debug.getNativeHeapFreeSize())).append("MB/");
        sb.append(getSystemMemoryInfo());
        return sb.toString();
    }

    private static String getSystemMemoryInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) Globals.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memoryInfo);
        StringBuilder sb = new StringBuilder();
        sb.append("memoryInfo availMem ").append(formatMegabytes(memoryInfo.availMem)).append(" MB");
        sb.append("/memoryInfo totalMem ").append(formatMegabytes(memoryInfo.totalMem)).append(" MB");
        sb.append("/memoryInfo threshold ").append(formatMegabytes(memoryInfo.threshold)).append(" MB");
        sb.append("/memoryInfo lowMemory ").append(memoryInfo.lowMemory).append("/");
        return sb.toString();
    }

    private static float toMegabytes(long bytes) {
        return (float) (bytes / Math.pow(1024, 2));
    }

    private static String formatMegabytes(long bytes) {
        // Truncates rather than rounds to two decimals: 1.239 MB becomes "1.23", and 1572864 bytes
        // becomes "1.5".
        return String.valueOf((int) (toMegabytes(bytes) * 100) / 100F);
    }

    /**
     * The threshold is in megabytes. Free here means maxMemory minus used, so it counts room the
     * heap can still grow into. Example: max 256 MB and used 200 MB leave 56 MB, so a threshold of
     * 64 returns true.
     */
    public static boolean isFreeJvmMemoryBelow(double triger) {
        return toMegabytes(freeJvmMemory()) < triger;
    }

    private static long usedJvmMemory() {
        return (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
    }

    private static long maxJvmMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    private static long freeJvmMemory() {
        return maxJvmMemory() - usedJvmMemory();
    }

}
