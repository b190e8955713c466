/*
 * Hands one event's key, segmentation, count and sum to the owner's delegate, then schedules a
 * flush; with no delegate it does nothing.
 */
package com.renvivel.uma.countly;

import java.util.Map;

class RecordEventTask implements Runnable {

    final CountlyAnalytics owner;
    final String key;
    final Map segmentation;
    final int count;
    final double sum;
    public RecordEventTask(CountlyAnalytics owner, String key, Map segmentation, int count, double sum) {
        this.owner = owner;
        this.key = key;
        this.segmentation = segmentation;
        this.count = count;
        this.sum = sum;
    }

    @Override public void run() {
        if (CountlyAnalytics.getDelegate(owner) != null) {
            CountlyAnalytics.getDelegate(owner).logEventWithSegmentation(key, segmentation, count, sum);
            // A flush is scheduled only after an event has reached the delegate.
            owner.scheduleFlush();
        }
    }
}
