/*
 * Holds the process's application context after init, loads the given native libraries through
 * ReLinker during init, and offers main-thread helpers. init must run before getApplicationContext
 * or isDebuggable, which otherwise throw IllegalStateException.
 */
package com.renvivel.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.getkeepsafe.relinker.ReLinker;

import java.util.List;

/**
 * Process-wide state of the common library: the application context, its JNI libraries and the
 * main thread.
 */
public final class PfCommons {
    /**
     * Volatile, so a context stored by init on one thread is seen by the others.
     */
    private static volatile Context applicationContext;
    /**
     * Bound to the main looper when the class loads, so every post lands on the main thread's
     * queue.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PfCommons() {
    }

    public static void init(Context context, List<String> jniLibraries) {
        // Falls back to the given context when it has no application context.
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Libraries load in list order; a null list throws, and an empty one loads nothing.
        for (String library : jniLibraries) {
            ReLinker.loadLibrary(applicationContext, library);
        }
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("PfCommons is not initialized");
        }
        return applicationContext;
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        // Always queues, even when already on the main thread; runOnUiThread runs inline there
        // instead.
        MAIN.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isOnMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static boolean isDebuggable() {
        return (getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
