/*
 * Passes cancellation of the caller-facing report future down to the work under it. When that
 * future fails because it was cancelled, the attempt's result future and every part task future in
 * the list are cancelled too. A successful report needs no action.
 */
package com.renvivel.common.downloader;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;
import java.util.concurrent.Future;

class CancelPropagatingCallback implements FutureCallback<MultiPartTaskManager.DownloadResult> {
    final MultiPartTaskManager manager;
    final ListenableFutureTask task;
    final SettableFuture future;
    final List tasks;

    public CancelPropagatingCallback(MultiPartTaskManager manager, ListenableFutureTask task, SettableFuture future, List tasks) {
        this.manager = manager;
        this.task = task;
        this.future = future;
        this.tasks = tasks;
    }

    @Override
    public void onSuccess(MultiPartTaskManager.DownloadResult downloadResult) {
    }

    @Override
    public void onFailure(Throwable t) {
        if (task.isCancelled()) {
            // The current thread's interrupt flag decides whether running work may be interrupted,
            // and the same choice is applied to each future cancelled here.
            boolean mayInterruptIfRunning = Thread.currentThread().isInterrupted();
            future.cancel(mayInterruptIfRunning);
            for (Future taskFuture : (List<Future>) tasks) {
                taskFuture.cancel(mayInterruptIfRunning);
            }
        }
    }
}
