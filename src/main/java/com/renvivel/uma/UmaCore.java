/*
 * Holds the process-wide analytics state. Until init runs, state is Tracker.NO_OP and flush does
 * nothing. init runs once under LOCK, stores the application context and replaces state with an
 * InitTask that wraps a DefaultTracker. Package code reads and swaps the tracker through getState
 * and setTracker, and can synchronize on the same lock through getLock. record forwards to
 * whichever tracker is current, reading the volatile field without the lock.
 */
package com.renvivel.uma;

import android.content.Context;

import java.util.Map;

/**
 * The UMA analytics front: init chains the trackers of this package
 * (InitTask over DefaultTracker, which sends through countly.CountlyAnalytics to the server that
 * init names); record and flush go to the tracker of the current state.
 */
public final class UmaCore {
    static final Log2 LOGGER = new Log2();
    static volatile boolean strictMode;
    static volatile boolean terminated;
    /**
     * Queued events that trigger a send; 0 leaves sending to flush.
     */
    public static volatile int eventQueueSize;
    private static final Object LOCK = new Object();
    private static volatile Context context;
    private static volatile Tracker state = Tracker.NO_OP;

    private UmaCore() {
    }

    public static final class Log2 {
        private Log2() {
        }

        public static void info(String tag, String msg) {
            Logger.ANDROID_LOGGER.println(android.util.Log.INFO, tag, msg);
        }

        public static void warn(String tag, String msg) {
            Logger.ANDROID_LOGGER.println(android.util.Log.WARN, tag, msg);
        }

        /**
         * Both Throwable overloads append the stack trace after a newline; every level goes
         * through Logger.ANDROID_LOGGER.
         */
        public static void warn(String tag, String msg, Throwable t) {
            Logger.ANDROID_LOGGER.println(android.util.Log.WARN, tag, msg + '\n' + android.util.Log.getStackTraceString(t));
        }

        public static void error(String tag, String msg, Throwable t) {
            Logger.ANDROID_LOGGER.println(android.util.Log.ERROR, tag, msg + '\n' + android.util.Log.getStackTraceString(t));
        }
    }

    public static final class ServerConfig {
        public final String appKey;
        public final String serverUrl;

        private ServerConfig(String appKey, String serverUrl) {
            this.appKey = appKey;
            this.serverUrl = serverUrl;
        }

        public static ServerConfig create(Context context, String appKey, String serverUrl) {
            return new ServerConfig(appKey, serverUrl);
        }
    }

    public static void init(Context context, String appKey, String serverUrl) {
        synchronized (LOCK) {
            // A second init returns here, so the first call's key and server stay in force.
            if (state != Tracker.NO_OP) {
                return;
            }
            UmaCore.context = context.getApplicationContext();
            state = new InitTask(new DefaultTracker(context, new ExtraDataProvider(context, null)), context, appKey, serverUrl);
        }
    }

    public static void record(String name, Map<String, String> params, int count) {
        // The sum passed on is always 0; count goes through unchanged.
        state.logEventWithSegmentation(name, params, count, 0);
    }

    /**
     * Sends the recorded events; they stay stored when there is no server or the send fails.
     */
    public static void flush() {
        // Skipped until init has replaced NO_OP.
        if (state != Tracker.NO_OP) {
            AnalyticsProvider.getAnalytics().flush();
        }
    }

    static Tracker getState() {
        return state;
    }

    static void setTracker(Tracker tracker) {
        state = tracker;
    }

    static Object getLock() {
        return LOCK;
    }

    static Context getContext() {
        return context;
    }

    /**
     * Returns the same field as getContext: the application context that init stored, or null
     * before init.
     */
    static Context getAppContext() {
        return context;
    }
}
