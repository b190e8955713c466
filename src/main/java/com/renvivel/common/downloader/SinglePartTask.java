/*
 * The task for a download small enough for one part. When its first task runs, it logs and
 * completes the manager's optional start future, and no byte range is set.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.Log;

class SinglePartTask extends DownloadTask {
    final MultiPartTaskManager manager;

    public SinglePartTask(MultiPartTaskManager manager, DownloadTask2.Builder builder, int priority) {
        super(builder, priority);
        this.manager = manager;
    }

    @Override
    public void firstTask() {
        Log.d("MultiPartTaskManager", "[addDownloadTasks#" + MultiPartTaskManager.getInstanceId(manager)
                + "] notifyPartStart::addDownloadTasks() #1");
        MultiPartTaskManager.completeTaskFuture(manager);
    }
}
