/*
 * Used on the unknown-size path. When the report future is cancelled, it cancels the allAsList
 * aggregate that the report waits on. Guava passes that cancellation on to the component tasks,
 * and the current thread's interrupt flag decides whether they may be interrupted.
 */
package com.renvivel.common.downloader;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

class TaskCancelCallback implements FutureCallback<MultiPartTaskManager.DownloadResult> {
    final MultiPartTaskManager manager;
    final ListenableFutureTask task;
    final ListenableFuture future;

    public TaskCancelCallback(MultiPartTaskManager manager, ListenableFutureTask task, ListenableFuture future) {
        this.manager = manager;
        this.task = task;
        this.future = future;
    }

    @Override
    public void onSuccess(MultiPartTaskManager.DownloadResult downloadResult) {
    }

    @Override
    public void onFailure(Throwable t) {
        if (task.isCancelled()) {
            boolean mayInterruptIfRunning = Thread.currentThread().isInterrupted();
            future.cancel(mayInterruptIfRunning);
        }
    }
}
