/*
 * Returns Android's background thread priority, which ranks below the default, so threads set to
 * it yield CPU to foreground work.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import android.os.Process;

/**
 * Thread priority of the SDK's download threads.
 */
public final class DownloadPriority {
    private DownloadPriority() {
    }

    public static int getDownloadPriority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }
}
