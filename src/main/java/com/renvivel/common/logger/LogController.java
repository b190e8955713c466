/*
 * Static switch for the SDK's log output. It turns the logcat printer on or off, sets the logcat
 * level, and installs or removes at most one FileLogger held in an AtomicReference. Installing and
 * removing go through compareAndSet, so two threads racing to enable or disable cannot both
 * register or both close a logger; the losing thread only reports the failure to logcat. Levels
 * are android.util.Log priorities from VERBOSE to ERROR.
 */
package com.renvivel.common.logger;

import com.renvivel.common.utility.Log;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class LogController {
    private static final String TAG = "LogController";
    private static final AtomicReference <FileLogger> currentFileLogger = new AtomicReference<FileLogger>();

    public static void setLogcatEnabled(boolean enabled) {
        Log.Printers printer = enabled ? Log.Printers.DEFAULT : Log.Printers.NOP;
        Log.setDefaultPrinter(printer);
        android.util.Log.i(TAG, "[enableLogcat] setup success, enabled=" + enabled);
    }

    public static void setLogcatLevel(int level) {
        // Only VERBOSE through ERROR (2 to 6) pass; ASSERT and any other value are logged and
        // ignored.
        if (isValidLevel(level)) {
            Log.setLogLevel(level);
            android.util.Log.i(TAG, "set SDK logcat level success, level=" + level);
        }
    }

    public static void setFileLoggerLevel(int level) {
        FileLogger logger = currentFileLogger.get();
        // Fails when no file logger is enabled or when the level is outside 2 to 6.
        if ((logger == null) || (!isValidLevel(level))) {
            android.util.Log.e(TAG, "[setupFileLoggerLevel] failed, it might be edited by other thread at the same time.");
            return;
        }
        logger.setLevel(level);
        android.util.Log.d(TAG, "[setupFileLoggerLevel] success.");
    }

    public static void enableFileLogger(File logFolder) {
        // Early check only; the compareAndSet below still decides if two threads get past it at
        // once.
        if (currentFileLogger.get() != null) {
            android.util.Log.e(TAG, "[enableFileLogger] already enabled.");
            return;
        }
        if (logFolder == null) {
            android.util.Log.e(TAG, "[enableFileLogger] Log folder can not be null.");
            return;
        }
        if (!logFolder.isDirectory()) {
            android.util.Log.e(TAG, "[enableFileLogger] Log folder is not a directory.");
            return;
        }

        // Creating the logger already starts its thread and queues the cleanup of old files in
        // logFolder.
        FileLogger logger = FileLogger.create(logFolder);
        if (currentFileLogger.compareAndSet(null, logger)) {
            Log.addPrinter(logger);
            android.util.Log.i(TAG, "[enableFileLogger] setup file logger success.");
        } else {
            android.util.Log.e(TAG, "[enableFileLogger] setup file logger failed, it might be edited by other thread at the same time.");
        }
    }

    public static void disableFileLogger() {
        FileLogger logger = currentFileLogger.get();
        if (logger == null) {
            android.util.Log.e(TAG, "[disabledFileLogger] failed, current file logger not exist");
            return;
        }
        // Fails if another thread replaced or cleared the logger between get and compareAndSet.
        if (currentFileLogger.compareAndSet(logger, null)) {
            Log.removePrinter(logger);
            // Closing is queued behind records already submitted, so those still reach the file.
            logger.closeAsync();
            android.util.Log.d(TAG, "[disabledFileLogger] success.");
        } else {
            android.util.Log.e(TAG, "[disabledFileLogger] failed, it might be edited by other thread at the same time.");
        }
    }

    public static void disableAllLoggers() {
        setLogcatEnabled(false);

        FileLogger logger = currentFileLogger.get();
        if (logger == null) {
            return;
        }

        // Retries until the reference reads null, so a logger installed by another thread during
        // the loop is also removed and closed.
        while (logger != null) {
            if (currentFileLogger.compareAndSet(logger, null)) {
                Log.removePrinter(logger);
                logger.closeAsync();
            }
            logger = currentFileLogger.get();
        }
    }

    private static boolean isValidLevel(int level) {
        switch (level) {
            case android.util.Log.VERBOSE:
            case android.util.Log.DEBUG:
            case android.util.Log.INFO:
            case android.util.Log.WARN:
            case android.util.Log.ERROR:
                return true;
            default:
                android.util.Log.i(TAG, "unknown log level: " + level);
                return false;
        }
    }
}
