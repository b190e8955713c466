/*
 * Stateless Runnable that calls SyveRa.runPendingTask when run; create always returns the same
 * shared instance.
 */
package com.renvivel.syvera;

final class SyveRaPendingTaskRunnable implements Runnable {
    private static final SyveRaPendingTaskRunnable INSTANCE = new SyveRaPendingTaskRunnable();

    private SyveRaPendingTaskRunnable() {
    }

    public static Runnable create() {
        return INSTANCE;
    }

    @Override // java.lang.Runnable
    public void run() {
        SyveRa.runPendingTask();
    }
}
