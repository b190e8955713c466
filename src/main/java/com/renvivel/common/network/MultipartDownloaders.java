/*
 * Gives static access to one shared WorkerPool of eight threads named "MultipartDownloader".
 * getScheduler hands out a new worker request builder, removeTasks takes queued work out by key,
 * and executeAll submits a collection of tasks back to the same pool.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.downloader.DownloadRequestBuilder;
import com.renvivel.common.downloader.WorkerPool;

import java.util.Collection;

final class MultipartDownloaders
{
    public static DownloadRequestBuilder getScheduler()
    {
        return getExecutor().newWorker();
    }

    private static WorkerPool getExecutor()
    {
        return ExecutorHolder.executor;
    }

    public static Collection<Runnable> removeTasks(Object key)
    {
        return getExecutor().removeTasks(key);
    }

    public static void executeAll(Collection<Runnable> tasks)
    {
        getExecutor().executeAll(tasks);
    }

    /**
     * Holder-class idiom: the JVM builds the pool lazily and thread-safely the first time
     * ExecutorHolder is initialised.
     */
    public static final class ExecutorHolder
    {
        static final WorkerPool executor = new WorkerPool(8, NamedThreadFactory.withName("MultipartDownloader"));
    }
}
