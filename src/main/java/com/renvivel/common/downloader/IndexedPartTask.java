/*
 * One part of a download whose size is known. When its first task runs, it logs, completes the
 * manager's optional start future, and sets its byte range from its zero-based part index, the
 * manager's file size and the part count.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.Log;

class IndexedPartTask extends DownloadTask {
    final MultiPartTaskManager manager;
    final int partIndex;
    final int partCount;

    public IndexedPartTask(MultiPartTaskManager manager, DownloadTask2.Builder builder, int priority, int partIndex, int partCount) {
        super(builder, priority);
        this.manager = manager;
        this.partIndex = partIndex;
        this.partCount = partCount;
    }

    @Override
    public void firstTask() {
        Log.d("MultiPartTaskManager", "[addDownloadTasks#" + MultiPartTaskManager.getInstanceId(manager)
                + "] notifyPartStart::addDownloadTasks() #" + partIndex);
        MultiPartTaskManager.completeTaskFuture(manager);
        setByteRange(partIndex, MultiPartTaskManager.getFileSize(manager), partCount);
    }
}
