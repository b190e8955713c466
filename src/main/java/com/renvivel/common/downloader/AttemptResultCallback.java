/*
 * Handles the outcome of one download attempt, given as the list that Futures.successfulAsList
 * builds from the attempt's part tasks. A null entry marks a failed part. Each failed part is
 * replaced by a child task in the manager's task list and error-logging list, and the replacements
 * are submitted on the shared executor as a new attempt that completes the same result future. A
 * part whose retry count reaches the limit fails that future instead. When no entry is null, the
 * first file completes the future, and cancelling the future stops all further work.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.google.common.util.concurrent.FutureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class AttemptResultCallback implements FutureCallback<List<File>> {
    final MultiPartTaskManager manager;
    final MultiPartTaskManager.AttemptDownloadCallable attempt;

    public AttemptResultCallback(MultiPartTaskManager manager, MultiPartTaskManager.AttemptDownloadCallable attempt) {
        this.manager = manager;
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(List<File> result) {
        // A cancelled result future means the download was abandoned, so no retry bookkeeping is
        // done.
        if (MultiPartTaskManager.getResultFuture(attempt).isCancelled()) {
            return;
        }

        if (result == null) {
            MultiPartTaskManager.getResultFuture(attempt).setException(new NullPointerException("result is null"));
            return;
        }

        Log.d("MultiPartTaskManager", "[AttemptDownloadCallable#" + MultiPartTaskManager.getInstanceId(manager)
                + "] Result list size:" + result.size());

        List<DownloadTask2> tasksToRetry = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            File file = result.get(i);
            // successfulAsList puts null at the index of any part that failed or was cancelled, so
            // index i maps back to the task at the same index in the attempt's task list.
            if (file == null) {
                // The part is failed. retry it.
                DownloadTask2 task = MultiPartTaskManager.getTasks(attempt).get(i);
                // When the count returned by removeTask() reaches 3, the whole attempt fails at
                // once, and any later failed parts in the list are not processed.
                boolean removed = (task.removeTask() >= 3);

                if (removed) {
                    Log.d("MultiPartTaskManager", "[AttemptDownloadCallable#" + MultiPartTaskManager.getInstanceId(manager)
                            + "] Exceed max retry!");
                    MultiPartTaskManager.getResultFuture(attempt).setException(new RuntimeException("exceed max retry"));
                    return;
                }

                // The failed task is swapped out of both manager lists before the child is added,
                // so progress and the final part report count the replacement, not the dead task.
                MultiPartTaskManager.removeTask(manager, task);
                MultiPartTaskManager.removeErrorLogEntry(manager, task);
                DownloadTask newTask = DownloadTask.createChild(
                        task,
                        MultiPartTaskManager.getBuilder(manager));
                tasksToRetry.add(newTask);

                MultiPartTaskManager.addTask(manager, newTask);
                MultiPartTaskManager.addErrorLogEntry(manager, newTask);
            }
        }

        // Checked again because cancellation may arrive while the loop runs; submitting after that
        // would restart a download that was cancelled.
        if (MultiPartTaskManager.getResultFuture(attempt).isCancelled()) {
            return;
        }

        if (!MoreCollections.isEmpty(tasksToRetry)) {
            // Retries may shrink the download pool first; that only happens when DownloadConfig
            // reports a timeout.
            MultiPartTaskManager.decreaseThreadPoolSize(manager);
            Log.d("MultiPartTaskManager", "[AttemptDownloadCallable#" + MultiPartTaskManager.getInstanceId(manager)
                    + "] Submit retryTasks:" + tasksToRetry);
            // The new attempt shares the original result future, so the caller keeps waiting on
            // one future across all retries; false here means the executor key is not updated
            // again.
            MultiPartTaskManager.getSharedExecutor().submit(
                    manager.new AttemptDownloadCallable(tasksToRetry, MultiPartTaskManager.getResultFuture(attempt), false));
        } else {
            Log.d("MultiPartTaskManager", "[AttemptDownloadCallable#" + MultiPartTaskManager.getInstanceId(manager)
                    + "] All part success:" + String.valueOf(result.get(0)));
            // With no failed parts, the first entry is taken as the downloaded file.
            MultiPartTaskManager.getResultFuture(attempt).set(result.get(0));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.d("MultiPartTaskManager", "[AttemptDownloadCallable#" + MultiPartTaskManager.getInstanceId(manager) + "] onFailure", t);
        MultiPartTaskManager.getResultFuture(attempt).setException(t);
    }
}
