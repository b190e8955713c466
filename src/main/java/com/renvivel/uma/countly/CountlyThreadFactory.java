/*
 * Creates threads named "Countly" without changing their priority or daemon status.
 */
package com.renvivel.uma.countly;

import java.util.concurrent.ThreadFactory;

class CountlyThreadFactory implements ThreadFactory {

    final CountlyAnalytics owner;
    public CountlyThreadFactory(CountlyAnalytics owner) { this.owner = owner; }

    @Override public Thread newThread(Runnable runnable) { return new Thread(runnable, "Countly"); }
}
