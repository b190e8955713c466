/*
 * Keeps a global log level and an enable switch, and writes messages to the Android log at info
 * level.
 */
package com.aldabex.mobile.fortersdk;

import android.util.Log;

public abstract class Logger2 {

    public static int logLevel;
    public static boolean enabled = false;

    public static synchronized void setLogLevel (int ll)
    {
        // Values outside 0 to 5 are ignored and the previous level stays.
        if (ll > 5 || ll < 0) return;

        logLevel = ll;
    }

    public static void logMessage(String s, String message) {
        if (!enabled) return;
        s = "Ftr-".concat(s);
        // The tag becomes "Ftr-" plus the name, cut to 23 characters; a 25-character name keeps
        // only its first 19.
        if (s.length()>23) {
            s = s.substring(0, 23);
        }
        Log.i(s, message);
    }

    public static void logVerbose() {
    }

    public static void logDebug()  {
    }

    public static void logInfo() {
    }

    public static void logWarning() {
    }

    public static void logError() {
    }

    public static void flushLog () {
    }
}
