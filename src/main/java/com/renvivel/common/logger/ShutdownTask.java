/*
 * Last task of a FileLogger: it flushes and closes the writer, then stops the executor, dropping
 * any pending flush.
 */
package com.renvivel.common.logger;

/**
 * Shutdown task.
 */
/*package*/ class ShutdownTask implements Runnable {

    /*package*/ final FileLogger owner;

    public ShutdownTask(final FileLogger owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileLogger.closeWriter(owner);
        FileLogger.getExecutor(owner).shutdownNow();
    }
}
