/*
 * Creates threads named "Countly_cmd" with priority one step below normal.
 */
package com.renvivel.uma.countly;

import java.util.concurrent.ThreadFactory;

final class CmdThreadFactory implements ThreadFactory {

    public CmdThreadFactory() {}

    @Override public Thread newThread(Runnable runnable) {
        Thread t = new Thread(runnable, "Countly_cmd");
        try {
            // If setPriority throws, the thread keeps its default priority and is still returned.
            t.setPriority(Thread.NORM_PRIORITY - 1);
        } catch (Throwable ignored) {
        }
        return t;
    }
}
