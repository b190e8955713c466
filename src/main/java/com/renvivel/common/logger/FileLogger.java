/*
 * Writes log records to a text file from one low-priority background thread. println and
 * printError run on the caller's thread. They drop records below the configured level, capture
 * elapsed time, the process and thread ids and the wall-clock time, and queue a LogRecordTask. The
 * executor runs, in order, a cleanup that deletes files older than two days from the log
 * directory, then the record tasks, which open the writer on first use, and finally the
 * ShutdownTask queued by closeAsync. A FlushTask is rescheduled two seconds after each record, so
 * the buffer is flushed once logging goes quiet.
 */
package com.renvivel.common.logger;

import android.os.SystemClock;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileLogger implements Log.Printer {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter through these
     * ThreadLocals.
     */
    private static final ThreadLocal<SimpleDateFormat> fileNameFormat = new FileNameFormatHolder();
    private static final ThreadLocal<SimpleDateFormat> timeFormat = new TimeFormatHolder();
    private final String lineFormat = "%08d\t%10.9f\t[%05d-%05d] %s %s/%s:\t%s";
    private final File logDir;
    private final File logFile;
    private final ScheduledThreadPoolExecutor executor;
    /**
     * Reference point for the elapsed-seconds column; elapsedRealtime keeps counting through deep
     * sleep and ignores changes to the wall clock.
     */
    private final long startTimeMillis = SystemClock.elapsedRealtime();
    /**
     * Numbers records in the order the logger thread writes them, starting at 1.
     */
    private final AtomicInteger sequence = new AtomicInteger(0);
    /**
     * Minimum android.util.Log priority that is written; the default 6 (ERROR) keeps only records
     * mapped to LogLevel.E.
     */
    private int level = 6;
    private BufferedWriter writer = null;
    private ScheduledFuture flushFuture = null;

    public FileLogger(final File logDir, final File logFile) {
        Objects.requireNonNull(logDir);
        Objects.requireNonNull(logFile);

        this.logDir = logDir;
        this.logFile = logFile;

        // One thread runs the tasks in submission order. DiscardPolicy silently drops tasks handed
        // in after the executor has shut down, such as records logged after closeAsync has run.
        executor = new ScheduledThreadPoolExecutor(1, new LoggerThreadFactory(this), new ThreadPoolExecutor.DiscardPolicy());
        // Queued first, so old files are gone before the first record opens the new file.
        executor.execute(new StartupCleanupTask(this));
    }

    public static FileLogger create(final File logDir) {
        // The name is the current local time in the yyyy-MM-dd_HH-mm-ss pattern followed by
        // "_sdk.txt".
        final String filename = Objects.requireNonNull(fileNameFormat.get()).format(new Date()) + "_sdk.txt";
        return new FileLogger(logDir, new File(logDir, filename));
    }

    // accessors used by the tasks running on the logger thread
    public static ThreadLocal<SimpleDateFormat> getTimeFormat() {
        return timeFormat;
    }

    public static ScheduledThreadPoolExecutor getExecutor(final FileLogger logger) {
        return logger.executor;
    }

    public static BufferedWriter getWriter(final FileLogger logger) {
        return logger.writer;
    }

    public static void openWriter(final FileLogger logger) {
        logger.openWriter();
    }

    public static void scheduleFlush(final FileLogger logger) {
        logger.scheduleFlush();
    }

    public static void startCleanup(final FileLogger logger) {
        logger.deleteOldLogs();
    }

    public static void closeWriter(final FileLogger logger) {
        logger.closeWriter();
    }

    public static AtomicInteger getSequence(final FileLogger logger) {
        return logger.sequence;
    }

    /**
     * A plain file occupying the path is deleted and replaced by a directory. mkdirs results are
     * ignored, so a failure shows up as the FileWriter's IOException.
     */
    private static void ensureDirectory(final File dir) {
        Objects.requireNonNull(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (!dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }
    }

    private void openWriter() {
        ensureDirectory(logDir);
        try {
            // append is false, so an existing file of the same name is truncated; the buffer holds
            // 16384 chars before writing through.
            writer = new BufferedWriter(new FileWriter(logFile, false), 16384); // 16K
        } catch (final IOException e) {
            Log.w("FileLogger", "Cannot create log writer", e);
        }
    }

    /**
     * Flush and close errors are swallowed, so the field is always cleared once a writer exists.
     */
    private void closeWriter() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (final IOException e) {
                // ignore exception on flush.
            }
            try {
                writer.close();
            } catch (final IOException e) {
                // ignore exception on close.
            }
            writer = null;
        }
    }

    private void scheduleFlush() {
        if (flushFuture != null) {
            // cancel(false) leaves an already running flush alone. Cancelling the pending flush
            // means a burst of records gets one flush two seconds after its last record, and
            // records arriving less than two seconds apart keep pushing that flush back.
            flushFuture.cancel(false);
        }
        flushFuture = executor.schedule(new FlushTask(this), 2, TimeUnit.SECONDS);
    }

    private void deleteOldLogs() {
        if (logDir != null && logDir.isDirectory()) {
            final long now = System.currentTimeMillis();
            // Two days is 172,800,000 ms; the filter accepts any file in logDir older than that,
            // whatever its name.
            final long maxAgeMillis = TimeUnit.DAYS.toMillis(2);
            final FileFilter filter = new OldFileFilter(this, now, maxAgeMillis);
            final File[] oldLogs = logDir.listFiles(filter);
            if (!MoreCollections.isEmpty(oldLogs)) {
                for (final File file : oldLogs) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Takes an android.util.Log priority from 2 to 6; LogController checks that range before
     * calling.
     */
    public void setLevel(final int level) {
        this.level = level;
    }

    /**
     * Queued behind records already submitted, so those are written before the writer closes and
     * the executor stops.
     */
    public void closeAsync() {
        executor.execute(new ShutdownTask(this));
    }

    @Override
    public int println(final int priority, final String tag, final String msg) {
        enqueueLog(LogLevel.fromPriority(priority), tag, msg);
        return 0;
    }

    @Override
    public int printError(final String tag, final String msg, final Throwable th) {
        // Recorded as level E with the tag and message only; the throwable itself is not written.
        enqueueLog(LogLevel.E, tag, msg);
        return 0;
    }

    private void enqueueLog(final LogLevel level, final String tag, final String msg) {
        if (logDir == null) {
            return;
        }

        if (LogLevel.getPriority(level) < this.level) {
            return;
        }

        // Captured here rather than on the logger thread, so the record carries the caller's time,
        // process and thread.
        final long elapsedMillis = SystemClock.elapsedRealtime() - startTimeMillis;
        final long pid = android.os.Process.myPid();
        final long tid = android.os.Process.myTid();
        final Date date = new Date();
        executor.execute(new LogRecordTask(this, elapsedMillis, pid, tid, date, level, tag, msg));
    }

    @Override
    public void finalize() throws Throwable {
        try {
            closeWriter();
            if (!executor.isShutdown()) {
                executor.shutdown();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Level names as written in each record; priority is the android.util.Log value compared
     * against the logger's level.
     */
    public enum LogLevel {
        S(0, 2),
        V(1, 2),
        D(-2, 3),
        I(2, 4),
        W(3, 5),
        E(4, 6),
        N(-99, 0);

        private final int code;
        private final int priority;

        LogLevel(final int code, final int priority) {
            this.code = code;
            this.priority = priority;
        }

        /**
         * ASSERT shares E with ERROR, and any unknown value becomes V.
         */
        public static LogLevel fromPriority(final int priority) {
            switch (priority) {
                case android.util.Log.VERBOSE:
                    return LogLevel.V;
                case android.util.Log.DEBUG:
                    return LogLevel.D;
                case android.util.Log.INFO:
                    return LogLevel.I;
                case android.util.Log.WARN:
                    return LogLevel.W;
                case android.util.Log.ERROR:
                case android.util.Log.ASSERT:
                    return LogLevel.E;
                default:
                    return LogLevel.V;
            }
        }

        public static int getPriority(final LogLevel level) {
            return level.priority;
        }
    }
}
