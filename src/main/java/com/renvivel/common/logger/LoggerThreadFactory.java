/*
 * Creates the logger executor's worker thread under the fixed name "sdk::FileLogger" and at the
 * lowest thread priority, so file writing is scheduled behind the app's normal work.
 */
package com.renvivel.common.logger;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory for FileLogger.
 */
/*package*/ class LoggerThreadFactory implements ThreadFactory {

    /*package*/ final FileLogger owner;

    public LoggerThreadFactory(final FileLogger owner) {
        this.owner = owner;
    }

    @Override
    public Thread newThread(final Runnable r) {
        final Thread t = new Thread(r, "sdk::FileLogger");
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }
}
