/*
 * Runs on the logger thread two seconds after the latest record and pushes buffered text to the
 * log file, ignoring flush errors. It does nothing while the writer is null.
 */
package com.renvivel.common.logger;

import java.io.IOException;

/**
 * Flush task.
 */
/*package*/ class FlushTask implements Runnable {

    /*package*/ final FileLogger owner;

    public FlushTask(final FileLogger owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (FileLogger.getWriter(owner) != null) {
            try {
                FileLogger.getWriter(owner).flush();
            } catch (final IOException e2) {
                // ignore exception on flush.
            }
        }
    }
}
