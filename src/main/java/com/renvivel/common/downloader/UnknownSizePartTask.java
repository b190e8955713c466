/*
 * The single task used when the file size is not known; the manager creates it with priority 2.
 * When its first task runs, it logs and completes the manager's optional start future, with no
 * byte range set.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.Log;

class UnknownSizePartTask extends DownloadTask {
    final MultiPartTaskManager manager;

    public UnknownSizePartTask(MultiPartTaskManager manager, DownloadTask2.Builder builder, int priority) {
        super(builder, priority);
        this.manager = manager;
    }

    @Override
    public void firstTask() {
        Log.d("MultiPartTaskManager", "[addDownloadTasksWithoutKnownSize#" + MultiPartTaskManager.getInstanceId(manager)
                + "] notifyPartStart::addDownloadTasksWithoutKnownSize() #1");
        MultiPartTaskManager.completeTaskFuture(manager);
    }
}
