package com.renvivel.common.downloader;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;
import java.util.concurrent.Future;

/**
 * The abstract base class of any download task.
 */
abstract class DownloadTask2 extends com.google.common.util.concurrent.ForwardingListenableFuture<File> implements Runnable {

    /**
     * Shared origin for all tasks, so startNanos minus baseNanos orders tasks by creation time
     * within this process.
     */
    private static final long baseNanos = System.nanoTime();
    /**
     * Captured at construction, not at run, so the queue position reflects when the task was
     * built.
     */
    private final long startNanos = System.nanoTime();

    private final SettableFuture<File> future = SettableFuture.create();
    /**
     * Volatile because the download thread writes it while other threads read it through
     * getProgress().
     */
    private volatile double progress;

    /**
     * These flags are written by pause() and stop() on other threads and read by peekTaskOrNull()
     * on the runner thread, so they must be volatile.
     */
    private volatile boolean pauseRequested;
    private volatile boolean paused;
    private volatile boolean stopRequested;

    private final Priority priority;
    private final URI downloadUri;
    private final File downloadTarget;
    private final Object key;
    private int threadPriority;

    public final void setProgress(final double progress) {
        this.progress = progress;
    }

    /**
     * This is just a token thrown by the "abstract" listener functions to let Task know to
     * do something.
     */
    public static RuntimeException takeTask() {
        // The returned exception is meant to be thrown from download(); pollTask() catches it and
        // completes the future with the target file.
        return new TaskFinishedException();
    }

    /**
     * Called at the start of every run, so a task paused in an earlier run is not put back on the
     * queue once more. A pause or stop request is cleared where the run acts on it, so one made
     * before this run started still ends it.
     */
    private void resetFlags() {
        paused = false;
    }

    public abstract int removeTask();

    /**
     * Downloads downloadUri into downloadTarget. Implementations can call peekTaskOrNull()
     * to react to pause and stop requests and throw takeTask() to finish early.
     */
    public abstract void download(URI downloadUri, File downloadTarget);

    /**
     * Called before download().
     */
    public void firstTask() {}

    /**
     * Pause and stop are not realtime; they only record the request. The download
     * should call this method often so it can react to them.
     */
    public final void peekTaskOrNull() {
        // Pause is checked before stop, so a task with both requested ends up paused and is put
        // back on the queue by the executor.
        if (pauseRequested) {
            throw new TaskPausedException();
        }
        if (stopRequested) {
            throw new TaskStoppedException();
        }
        // Catches the case where the future was completed, for example cancelled, while the
        // download was still running.
        if (isDone()) {
            throw new TaskAlreadyDoneException();
        }
    }

    @Override
    public final ListenableFuture<File> delegate() {
        return future;
    }

    public final double getProgress() {
        return progress;
    }

    public final long getElapsedNanos() {
        // Creation time relative to the class's first load. For example, a task created 5 ms after
        // load has a queueTime of 5,000,000.
        final long queueTime = startNanos - baseNanos;
        // Lower values sort first in the priority queue. For example, a weight of 1,000,000 ranks
        // the task as if it had been created 1 ms later.
        return priority.weight + queueTime;
    }

    public final void pause() {
        pauseRequested = true;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final Object getKey() {
        return key;
    }

    public final void stop() {
        stopRequested = true;
    }

    public final void syncWithRunner() {
        // The lock is held for all of pollTask(), so returning from here means no download of this
        // task is running at that moment.
        synchronized (lock) {
            // No op, just block on the lock until a running run() method finishes.
        }
    }

    public DownloadTask2(final Builder builder) {
        key = Builder.getKey(builder);
        downloadUri = Builder.getDownloadUri(builder);
        downloadTarget = Builder.getDownloadTarget(builder);
        priority = Builder.getPriority(builder);
        threadPriority = Builder.getThreadPriority(builder);
    }

    private final Object lock = new Object();

    @Override
    public final synchronized void run() {
        synchronized (lock) {
            pollTask();
        }
    }

    private void pollTask() {
        if (isDone()) {
            // Already done, so there is nothing to run.
            return;
        }

        // The pool thread is reused for other tasks, so the original priority is saved here and
        // restored in finally.
        final int wasThreadPriority = android.os.Process.getThreadPriority(
                android.os.Process.myTid());
        if (wasThreadPriority != this.threadPriority) {
            Log.d("Task", "Change thread priority to "+ this.threadPriority);
            android.os.Process.setThreadPriority(this.threadPriority);
        }

        System.nanoTime();

        try {
            resetFlags();
            firstTask();

            download(downloadUri, downloadTarget);

            // Only reached when download() returns normally. Control exceptions are handled below
            // and set no value, except TaskFinishedException.
            future.set(downloadTarget);

        } catch (TaskAlreadyDoneException e) {
            Log.d("Task", "Task already done. key="+ key);
        } catch (TaskPausedException e) {
            Log.d("Task", "Task paused. key="+ key);
            // The flag tells afterExecute() to re-queue the task. The future stays pending so the
            // task can be run again.
            pauseRequested = false;
            paused = true;
        } catch (TaskStoppedException e) {
            // The future is left pending here; the task is only reported in cancelKey's result if
            // it is not done.
            Log.d("Task", "Task stopped. key="+ key);
            stopRequested = false;
        } catch (TaskFinishedException e) {
            Log.d("Task", "Task finished. key="+ key);
            future.set(downloadTarget);
        } catch (Throwable t) {
            Log.d("Task", "Task failed. key="+ key +", downloadUri="+ downloadUri, t);
            future.setException(t);
        } finally {
            if (wasThreadPriority != this.threadPriority) {
                Log.d("Task", "Revert thread priority to "+ wasThreadPriority);
                android.os.Process.setThreadPriority(wasThreadPriority);
            }
        }
    }

    public static final class TaskFinishedException extends TaskControlException {
        private TaskFinishedException() {}
    }

    public static final class TaskAlreadyDoneException extends TaskControlException {
        private TaskAlreadyDoneException() {}
    }

    public static final class TaskStoppedException extends TaskControlException {
        private TaskStoppedException() {}
    }

    public static final class TaskPausedException extends TaskControlException {
        private TaskPausedException() {}
    }

    public static class TaskControlException extends RuntimeException {}

    public static class Builder {

        /**
         * Shared sentinel, so every task built without a key has the same key when compared by
         * identity.
         */
        private static final Object DEFAULT_KEY = new Object();

        private final URI downloadUri;
        private final File downloadTarget;

        private Object key = DEFAULT_KEY;
        private Priority priority = Priority.FOREGROUND;
        private int threadPriority = 0;

        /**
         * Assign a new key to this task. A null key selects the default key.
         *
         * @param key A key to be used as secondary identification target.
         * @return This builder object.
         */
        public final Builder setKey(final Object key) {
            this.key = key != null ? key : DEFAULT_KEY;
            return this;
        }

        public static Object getKey(Builder builder) {
            return builder.key;
        }

        /**
         * Assign a new priority to this task.
         *
         * @param priority
         *      New priority of this task.
         */
        public final Builder setPriority(final Priority priority) {
            this.priority = Objects.requireNonNull(priority, "priority == null");
            return this;
        }

        public Builder(final URI downloadUri, final File downloadTarget) {
            this.downloadUri = Objects.requireNonNull(downloadUri, "downloadUri == null");
            this.downloadTarget = Objects.requireNonNull(downloadTarget, "downloadTarget == null");
        }

        public static URI getDownloadUri(Builder builder) {
            return builder.downloadUri;
        }

        public static File getDownloadTarget(Builder builder) {
            return builder.downloadTarget;
        }

        public static Priority getPriority(Builder builder) {
            return builder.priority;
        }

        public Builder setThreadPriority(int threadPriority) {
            this.threadPriority = threadPriority;
            return this;
        }

        public static int getThreadPriority(Builder builder) {
            return builder.threadPriority;
        }
    }
}
