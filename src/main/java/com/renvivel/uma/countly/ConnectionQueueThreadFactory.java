/*
 * Creates threads named "CountlyConnectionQueue" one priority step below normal, ignoring any
 * failure to change the priority.
 */
package com.renvivel.uma.countly;

import java.util.concurrent.ThreadFactory;

class ConnectionQueueThreadFactory implements ThreadFactory {

    final ConnectionQueue owner;
    public ConnectionQueueThreadFactory(ConnectionQueue owner) { this.owner = owner; }

    @Override public Thread newThread(Runnable runnable) {
        Thread t = new Thread(runnable, "CountlyConnectionQueue");
        try {
            // A throw here leaves the default priority and still returns the new thread.
            t.setPriority(Thread.NORM_PRIORITY - 1);
        } catch (Throwable ignored) {
        }
        return t;
    }
}
