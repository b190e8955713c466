/*
 * Orders DownloadTask2 objects by getElapsedNanos(), smallest first, for the PriorityBlockingQueue
 * that TaskQueue builds with it.
 */
package com.renvivel.common.downloader;

import com.google.common.primitives.Longs;

import java.util.Comparator;

class StartTimeComparator implements Comparator<Runnable> {
    final TaskQueue queue;

    /**
     * Construct a StartTimeComparator which itself is a closure over
     * a TaskQueue.
     */
    public StartTimeComparator(final TaskQueue queue) {
        this.queue = queue;
    }

    public int compareStartTime(final Runnable task1, final Runnable task2) {
        // The value is priority weight plus creation time since class load. Longs.compare avoids
        // the overflow a subtraction could cause. Casting makes any other Runnable fail with
        // ClassCastException.
        return Longs.compare(((DownloadTask2) task1).getElapsedNanos(), ((DownloadTask2) task2).getElapsedNanos());
    }

    @Override
    public int compare(final Runnable task1, final Runnable task2) {
        return compareStartTime(task1, task2);
    }
}
