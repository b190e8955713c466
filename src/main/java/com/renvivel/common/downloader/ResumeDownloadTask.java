/*
 * DownloadTask that keeps its parent and, in firstTask, takes over the parent's part and copied
 * byte count to continue its download.
 */
package com.renvivel.common.downloader;

final class ResumeDownloadTask extends DownloadTask
{
    final DownloadTask parentTask;

    public ResumeDownloadTask(Builder builder, int attemptCount, int retryCount, DownloadTask task)
    {
        super(builder, attemptCount, retryCount);
        this.parentTask = task;
    }

    @Override
    public void firstTask()
    {
        this.copyProgressFrom(parentTask);
    }
}
