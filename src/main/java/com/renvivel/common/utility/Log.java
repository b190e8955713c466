/*
 * Routes each log record through one level check, then to a replaceable default printer and after
 * it to every added printer. The default printer's return value is the call's result; results from
 * added printers are discarded. With a throwable, the error methods hand it to printError, while
 * the other levels append its stack trace to the message and use println. Settings live in
 * volatile statics and a copy-on-write list, so they can change from any thread while logging
 * continues.
 */
package com.renvivel.common.utility;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's logging facade: every record goes to the default printer (logcat or nothing) and to
 * each added printer (the file logger), from the set level up.
 */
public final class Log {
    /**
     * These equal Android's priorities, so they pass straight to android.util.Log and compare
     * numerically, from VERBOSE lowest to ASSERT highest.
     */
    public static final int VERBOSE = android.util.Log.VERBOSE;
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int WARN = android.util.Log.WARN;
    public static final int ERROR = android.util.Log.ERROR;
    public static final int ASSERT = android.util.Log.ASSERT;

    /**
     * A log sink: println receives finished text, and printError receives the throwable
     * separately, so the sink can format it itself.
     */
    public interface Printer {
        int println(int priority, String tag, String msg);

        int printError(String tag, String msg, Throwable th);
    }

    public enum Printers implements Printer {
        /**
         * Forwards to android.util.Log, so records appear in logcat.
         */
        DEFAULT {
            @Override
            public int println(int priority, String tag, String msg) {
                return android.util.Log.println(priority, tag, msg);
            }

            @Override
            public int printError(String tag, String msg, Throwable th) {
                return android.util.Log.e(tag, msg, th);
            }
        },
        /**
         * Discards everything and reports 0; installing it as the default silences logcat while
         * added printers keep receiving records.
         */
        NOP {
            @Override
            public int println(int priority, String tag, String msg) {
                return 0;
            }

            @Override
            public int printError(String tag, String msg, Throwable th) {
                return 0;
            }
        }
    }

    /**
     * Volatile, so a printer or level set on one thread is seen by logging threads without
     * locking.
     */
    private static volatile Printer defaultPrinter = Printers.DEFAULT;
    private static volatile int logLevel = VERBOSE;
    /**
     * Copy-on-write, so the loops below iterate a snapshot and never fail when printers are added
     * or removed concurrently.
     */
    private static final CopyOnWriteArrayList<Printer> printers = new CopyOnWriteArrayList<>();

    private Log() {
    }

    public static void setDefaultPrinter(Printer printer) {
        defaultPrinter = printer;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void addPrinter(Printer printer) {
        // addIfAbsent compares by equals, so adding the same printer twice keeps one copy and each
        // record reaches it once.
        printers.addIfAbsent(printer);
    }

    public static void removePrinter(Printer printer) {
        printers.remove(printer);
    }

    public static int println(int priority, String tag, String msg) {
        // Filters before any printer runs; for example, with the level at WARN (5), a DEBUG (3)
        // record returns 0.
        if (priority < logLevel) {
            return 0;
        }
        int result = defaultPrinter.println(priority, tag, msg);
        for (Printer printer : printers) {
            printer.println(priority, tag, msg);
        }
        return result;
    }

    private static int println(int priority, String tag, String msg, Throwable t) {
        // Appends the stack trace after a newline, and a null throwable leaves the message
        // unchanged. The trace is built even when the level check then drops the record.
        return println(priority, tag, t == null ? msg : msg + '\n' + android.util.Log.getStackTraceString(t));
    }

    public static int v(String tag, String msg) {
        return println(VERBOSE, tag, msg);
    }

    public static int v(String tag, String msg, Throwable t) {
        return println(VERBOSE, tag, msg, t);
    }

    public static int d(String tag, String msg) {
        return println(DEBUG, tag, msg);
    }

    public static int d(String tag, String msg, Throwable t) {
        return println(DEBUG, tag, msg, t);
    }

    public static int i(String tag, String msg) {
        return println(INFO, tag, msg);
    }

    public static int i(String tag, String msg, Throwable t) {
        return println(INFO, tag, msg, t);
    }

    public static int w(String tag, String msg) {
        return println(WARN, tag, msg);
    }

    public static int w(String tag, String msg, Throwable t) {
        return println(WARN, tag, msg, t);
    }

    public static int w(String tag, Throwable t) {
        // With an empty message, the record is a newline followed by the stack trace.
        return println(WARN, tag, "", t);
    }

    public static int e(String tag, String msg) {
        return println(ERROR, tag, msg);
    }

    public static int e(String tag, String msg, Throwable t) {
        // Uses the same level check and printer order as println, but passes the throwable to
        // printError instead of appending it; a level of ASSERT suppresses these records too.
        if (ERROR < logLevel) {
            return 0;
        }
        int result = defaultPrinter.printError(tag, msg, t);
        for (Printer printer : printers) {
            printer.printError(tag, msg, t);
        }
        return result;
    }

    public static int e(String tag, Throwable t) {
        return e(tag, "", t);
    }

    /**
     * ASSERT records pass every level setting up to ASSERT and go through println like any other
     * level.
     */
    public static int wtf(String tag, String msg) {
        return println(ASSERT, tag, msg);
    }

    public static int wtf(String tag, Throwable t) {
        return println(ASSERT, tag, "", t);
    }

    public static int wtf(String tag, String msg, Throwable t) {
        return println(ASSERT, tag, msg, t);
    }
}
