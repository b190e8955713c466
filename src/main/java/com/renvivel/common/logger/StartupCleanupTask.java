package com.renvivel.common.logger;

/**
 * Task to delete old logs at startup.
 */
/*package*/ class StartupCleanupTask implements Runnable {

    /*package*/ final FileLogger owner;

    public StartupCleanupTask(final FileLogger owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileLogger.startCleanup(owner);
    }
}
