/*
 * A Runnable that stores its outcome in its own SettableFuture and works with NetworkTaskExecutor
 * so it can be paused. run checks for cancellation or a pause request, calls doWork, and sets the
 * future to the result or the thrown error. A TaskPausedException marks the task paused and leaves
 * the future pending, so the executor can call resume and queue the task again. doWork must call
 * checkInterrupted during long work for cancel or requestPause to take effect while the task runs.
 */
package com.renvivel.common.network;

import com.renvivel.common.java7.Objects;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/**
 * A Runnable that implements the priority and pause/resume functionality of {@link NetworkTaskExecutor}.
 */
abstract class NetworkTask<Result> implements Runnable
{

    /**
     * Control-flow signals rather than errors; the private constructor, which takes the marker
     * type, limits the kinds to the two nested here.
     */
    public static class TaskControlException extends RuntimeException
    {
        private TaskControlException(ConstructorAccessMarker marker)
        {
            super();
        }
    }

    public static final class TaskCancelledException extends TaskControlException
    {
        public TaskCancelledException()
        {
            super(null);
        }
    }

    public static final class TaskPausedException extends TaskControlException
    {
        public TaskPausedException()
        {
            super(null);
        }
    }

    private final NetworkTaskManager.TaskPriority priority;
    private final SettableFuture<Result> future = SettableFuture.create();
    /**
     * Set at construction, so it records when the task was created, not when it first ran.
     */
    private final long startNanos = System.nanoTime();

    /**
     * Volatile because other threads call requestPause and resume while the worker thread reads
     * these flags.
     */
    private volatile boolean pauseRequested;
    private volatile boolean paused;

    public NetworkTask(NetworkTaskManager.TaskPriority priority)
    {
        this.priority = Objects.requireNonNull(priority, "priority must not be null");
    }

    public abstract Result doWork();

    public final NetworkTaskManager.TaskPriority getPriority()
    {
        return priority;
    }

    public final boolean cancel(boolean mayInterruptIfRunning)
    {
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * Cancellation is checked first, so a task that is both cancelled and asked to pause ends as
     * cancelled instead of being requeued.
     */
    public void checkInterrupted()
    {
        if (future.isCancelled())
        {
            throw new TaskCancelledException();
        }
        if (pauseRequested)
        {
            throw new TaskPausedException();
        }
    }

    public final void requestPause()
    {
        pauseRequested = true;
    }

    public final boolean isPaused()
    {
        return paused;
    }

    public void resume()
    {
        pauseRequested = false;
        paused = false;
    }

    public final SettableFuture<Result> getFuture()
    {
        return future;
    }

    public final long getStartNanos()
    {
        return startNanos;
    }

    public final boolean isCancelled()
    {
        return future.isCancelled();
    }

    public final boolean isDone()
    {
        return future.isDone();
    }

    public final boolean fail(Throwable t)
    {
        return future.setException(t);
    }


    @Override
    public final void run()
    {
        try
        {
            checkInterrupted();
            final Result result = doWork();
            future.set(result);
        }
        catch (final TaskPausedException e)
        {
            // The future stays pending; afterExecute sees isPaused, clears the flags and puts the
            // task back in the queue.
            paused = true;
        }
        catch (final Throwable t)
        {
            // This also catches TaskCancelledException; the future is then already cancelled, so
            // setException has no effect and returns false.
            future.setException(t);
        }
    }
}
