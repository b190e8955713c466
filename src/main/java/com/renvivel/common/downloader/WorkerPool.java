/*
 * Owns a DownloadExecutor with a fixed thread count. Builders from newWorker submit to it,
 * removeTasks cancels the tasks for a key and returns them, and executeAll hands a collection of
 * tasks to the same executor.
 */
package com.renvivel.common.downloader;

import java.util.Collection;
import java.util.concurrent.ThreadFactory;

public final class WorkerPool
{
  private final DownloadExecutor pool;

  public DownloadRequestBuilder newWorker()
  {
    return new DownloadRequestBuilder(pool);
  }

  public Collection<Runnable> removeTasks(Object key)
  {
    return pool.cancelKey(key);
  }

  public void executeAll(Collection<Runnable> workers)
  {
    pool.executeAll(workers);
  }

  public WorkerPool(int threadCount, ThreadFactory threadFactory)
  {
    // Zero or negative counts are rejected before any executor is created.
    if (threadCount < 1)
    {
      throw new IllegalArgumentException("threadCount=" + threadCount + " < 1");
    }

    pool = DownloadExecutor.create(threadCount, threadFactory);
  }
}
