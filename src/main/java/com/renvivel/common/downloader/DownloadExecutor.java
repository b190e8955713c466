/*
 * Runs DownloadTask2 objects on a fixed-size pool whose work queue is a TaskQueue, and records
 * which tasks are running in an identity set. beforeExecute adds a task to that set and
 * afterExecute removes it, both under the TaskQueue monitor, so cancelKey and updateKey see queued
 * and running tasks consistently. A task that ends a run paused goes back on the queue in
 * afterExecute. Every Runnable given to execute must be a DownloadTask2, because afterExecute
 * casts it.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.java7.Objects;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool that runs download tasks from a TaskQueue and can pause and stop
 * tasks by key.
 */
final class DownloadExecutor extends ThreadPoolExecutor {

    /**
     * Every waiting task goes in here.
     */
    private final TaskQueue taskQueue;

    /**
     * Compared by reference, not equals(). It is read and changed only inside synchronized
     * (taskQueue).
     */
    private final Set<Runnable> runningTasks = Collections.newSetFromMap(new IdentityHashMap<Runnable, Boolean>());

    /**
     * Construct a ThreadPoolExecutor that can resume/pause tasks.
     */
    public static DownloadExecutor create(final int concurrency, final ThreadFactory threadFactory) {
        // Core and maximum pool size are both concurrency, and the same number caps the
        // TaskQueue's FIFO part.
        return new DownloadExecutor(concurrency, new TaskQueue(concurrency), threadFactory);
    }

    @Override
    public BlockingQueue getQueue() {
        return getTaskQueue();
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(final Callable<T> callable) {
        // submit() and invokeAll() build their futures through newTaskFor, so they fail here;
        // tasks must go through execute().
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(final Runnable runnable, final T value) {
        throw new UnsupportedOperationException();
    }

    public void updateKey(final Object splitLayer) {
        synchronized (taskQueue) {
            taskQueue.refreshIfCurrent(splitLayer, runningTasks);
        }
    }

    /**
     * Execute all given tasks while holding the queue lock.
     */
    public void executeAll(final Collection<Runnable> filledDownloadTasks) {
        // Workers poll through synchronized TaskQueue methods, so they cannot take any task until
        // this loop has queued the whole batch.
        synchronized (taskQueue) {
            for (final Runnable task : filledDownloadTasks) {
                execute(task);
            }
        }
    }

    @Override
    public void afterExecute(final Runnable runnable, final Throwable throwable) {
        super.afterExecute(runnable, throwable);

        synchronized (taskQueue) {
            // The set is changed under the queue monitor, so removeByKey never iterates it while
            // it changes.
            runningTasks.remove(runnable);

            final DownloadTask2 task = (DownloadTask2) runnable;
            // paused is cleared at the start of each run, so a task is requeued once for each
            // pause; addTask puts it in the priority part and wakes waiting workers.
            if (task.isPaused()) {
                // Needs to be added back on the queue
                taskQueue.addTask(task);
            }
        }
    }

    /**
     * Stop all tasks related to a key.
     */
    public Collection<Runnable> cancelKey(final Object key) {
        synchronized (taskQueue) {
            Objects.requireNonNull(key, "key == null");
            // syncWithRunner waits for a matching task's run() to return. That lock is released
            // before afterExecute needs this monitor, so holding it here does not block the
            // finishing task.
            return taskQueue.removeByKey(key, runningTasks);
        }
    }

    @Override
    public void beforeExecute(final Thread thread, final Runnable runnable) {
        synchronized (taskQueue) {
            runningTasks.add(runnable);
        }
        // The task is marked running before it starts, so a stop or pause by key issued now
        // reaches it.
        super.beforeExecute(thread, runnable);
    }

    private DownloadExecutor(final int concurrency, final TaskQueue taskQueue, final ThreadFactory threadFactory) {
        // Keep-alive has no effect because core and maximum sizes are equal.
        super(concurrency, concurrency, 0, TimeUnit.MILLISECONDS, taskQueue, threadFactory);
        this.taskQueue = taskQueue;
    }

}
