/*
 * Writes one log record on the logger thread. It opens the writer on first use, pushes the pending
 * flush two seconds out, then formats and appends the line. Sequence numbers come from the owner's
 * counter at write time, so they follow the order in which the single thread runs the tasks.
 */
package com.renvivel.common.logger;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

/**
 * Logging task.
 */
/*package*/ class LogRecordTask implements Runnable {

    /*package*/ final FileLogger owner;
    /*package*/ final long elapsedMillis;
    /*package*/ final long pid;
    /*package*/ final long tid;
    /*package*/ final Date date;
    /*package*/ final FileLogger.LogLevel level;
    /*package*/ final String tag;
    /*package*/ final String message;

    public LogRecordTask(final FileLogger owner, final long elapsedMillis, final long pid, final long tid, final Date date,
                         final FileLogger.LogLevel level, final String tag, final String message) {
        this.owner = owner;
        this.elapsedMillis = elapsedMillis;
        this.pid = pid;
        this.tid = tid;
        this.date = date;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        if (FileLogger.getWriter(owner) == null) {
            FileLogger.openWriter(owner);
        }
        FileLogger.scheduleFlush(owner);
        try {
            // Columns: zero-padded sequence, elapsed seconds with nine decimals, zero-padded pid
            // and tid, wall-clock time, then level, tag and message. Example: the third record,
            // 1500 ms after start, from pid 1234 and tid 1240, gives
            // "00000003\t1.500000000\t[01234-01240] 12:00:00.000 E/tag:\tmsg".
            FileLogger.getWriter(owner).write(String.format(
                    Locale.US,
                    "%08d\t%10.9f\t[%05d-%05d] %s %s/%s:\t%s",
                    FileLogger.getSequence(owner).incrementAndGet(),
                    elapsedMillis / 1000.0F,
                    pid,
                    tid,
                    Objects.requireNonNull(FileLogger.getTimeFormat().get()).format(date),
                    level,
                    tag,
                    message));
            // A message that already ends in a line break gets no extra one, so no blank lines
            // appear.
            if (!message.endsWith("\n") && !message.endsWith("\r")) {
                FileLogger.getWriter(owner).newLine();
            }
        } catch (final IOException e) {
            Log.w("FileLogger", "Cannot log message", e);
        }
    }
}
