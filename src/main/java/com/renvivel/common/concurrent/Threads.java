/*
 * Guards code that must stay off the main thread by throwing when called there; threads without a
 * looper pass the check.
 */
package com.renvivel.common.concurrent;

import android.os.Looper;

/**
 * Thread assertions.
 */
public final class Threads {
    private Threads() {
    }

    public static void assertWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }
}
