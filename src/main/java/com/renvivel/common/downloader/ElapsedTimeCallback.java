/*
 * Logs the end of a whole download, keyed by the manager's instance id and URI. On success it logs
 * the time elapsed since the start() timestamp. On failure it logs the throwable.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;

import java.util.concurrent.TimeUnit;

class ElapsedTimeCallback extends DefaultFutureCallback {
    final MultiPartTaskManager manager;
    final long startNanos;

    public ElapsedTimeCallback(MultiPartTaskManager manager, long startNanos) {
        this.manager = manager;
        this.startNanos = startNanos;
    }

    public void onDownloadEnd(MultiPartTaskManager.DownloadResult result) {
        // The difference in nanoseconds is truncated to milliseconds, e.g. 2,500,900,000 ns
        // becomes 2500 ms.
        final long elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        Log.d("MultiPartTaskManager", "[start#" + MultiPartTaskManager.getInstanceId(manager) + "] end elapsedMs=" + elapsedMs
                + ", downloadUri=" + MultiPartTaskManager.getDownloadUri(manager));
    }

    @Override
    public void onFailure(Throwable t) {
        Log.d("MultiPartTaskManager", "[start#" + MultiPartTaskManager.getInstanceId(manager) + "] failed downloadUri="
                + MultiPartTaskManager.getDownloadUri(manager), t);
    }

    @Override
    public void onSuccess(Object result) {
        onDownloadEnd((MultiPartTaskManager.DownloadResult) result);
    }
}
