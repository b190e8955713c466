/*
 * Runs NetworkTask instances on a thread pool that keeps one running priority, shared with the
 * TaskPriorityBlockingQueue. execute records each task in runningTasks. When a task's priority is
 * above the current one, execute raises the running priority and asks lower-priority tasks to
 * pause. afterExecute removes finished tasks, works out the running priority again from the tasks
 * that remain, and puts paused tasks back in the queue after clearing their pause flags.
 * runningLock guards runningTasks and runningPriority in execute, afterExecute and
 * cancelRunningTasks.
 */
package com.renvivel.common.network;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.internal.DebugConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Extension of {@link ThreadPoolExecutor} that supports task priority.
 * <p/>
 * Only {@link NetworkTask} instances are accepted. When a task with higher
 * {@link NetworkTaskManager.TaskPriority} arrives, running tasks of lower priority are paused
 * and put back into the {@link TaskPriorityBlockingQueue} once they stop.
 */
final class NetworkTaskExecutor extends ThreadPoolExecutor
{
    /**
     * Starts at LOW, so the first task ranked above LOW raises it; the constructor gives the queue
     * the same starting value.
     */
    private NetworkTaskManager.TaskPriority runningPriority = NetworkTaskManager.TaskPriority.LOW;
    private final TaskPriorityBlockingQueue taskQueue;
    private final ReentrantLock runningLock = new ReentrantLock();
    /**
     * Holds every task accepted by execute, including tasks still waiting in the queue, until
     * afterExecute sees the task finish without pausing; guarded by runningLock.
     */
    private final Set<Runnable> runningTasks = new HashSet<>();

    public static NetworkTaskExecutor create(int corePoolSize,
                                             int maxThreads,
                                             long keepAliveTime,
                                             TimeUnit unit,
                                             ThreadFactory threadFactory)
    {

        // The queue is created here so the private constructor can keep a typed reference to it
        // and also pass it to the superclass.
        TaskPriorityBlockingQueue taskQueue = new TaskPriorityBlockingQueue();
        return new NetworkTaskExecutor(corePoolSize, maxThreads, keepAliveTime, unit, taskQueue, threadFactory);
    }

    private NetworkTaskExecutor(int corePoolSize,
                                int maxThreads,
                                long keepAliveTime,
                                TimeUnit unit,
                                TaskPriorityBlockingQueue taskQueue,
                                ThreadFactory threadFactory)
    {
        super(corePoolSize, maxThreads, keepAliveTime, unit, taskQueue, threadFactory);
        this.taskQueue = taskQueue;
        // The queue and this executor must agree on the running priority from the start; later
        // changes go through setRunningPriority.
        this.taskQueue.setRunningPriority(this.runningPriority);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t)
    {
        ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] start. runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
        super.afterExecute(r, t);
        runningLock.lock();
        try
        {
            NetworkTask task = (NetworkTask) r;
            // A paused task stays in the set because it will be requeued and run again.
            if (!task.isPaused())
            {
                ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] remove from runningTasks");
                runningTasks.remove(r);
            }

            // Check priority
            ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] checking priority. runningTasks.size()=" + runningTasks.size());
            // If any remaining task still has the current running priority, the priority is kept.
            // Otherwise it becomes the highest priority among the remaining tasks, or LOW when
            // none are left. Example: with the running priority at NORMAL and only LOW tasks left,
            // it drops to LOW.
            NetworkTaskManager.TaskPriority nextPriority = NetworkTaskManager.TaskPriority.LOW;
            boolean updatePriority = true;
            for (Runnable runnable : runningTasks)
            {
                NetworkTask networkTask = (NetworkTask) runnable;
                if (networkTask.getPriority() == this.runningPriority)
                {
                    ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] has same priority task");
                    updatePriority = false;
                }
                else
                {
                    ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] higher priority found");
                    if (nextPriority.compareTo(networkTask.getPriority()) <= 0)
                    {
                        nextPriority = networkTask.getPriority();
                    }
                }
            }
            ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] resetPriority=" + updatePriority + ", nextPriority=" + nextPriority + ", runningPriority=" + this.runningPriority);

            if (updatePriority && nextPriority != this.runningPriority)
            {
                ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] update priority to " + nextPriority);
                setRunningPriority(nextPriority);
            }

            // The flags must be cleared before the task is offered; a requeued task with
            // pauseRequested still set would throw again in checkInterrupted and pause at once.
            if (task.isPaused())
            {
                ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] networkTask resume start");
                task.resume();
                // offerTask goes straight to the queue, not through execute, so the task is not
                // added to runningTasks a second time and its priority is not checked again.
                boolean success = this.taskQueue.offerTask(task);
                if (!success)
                {
                    ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] networkTask offer failed");
                    // A task that cannot be requeued is failed, so its future does not stay
                    // pending.
                    task.fail(new RejectedExecutionException("offer task queue failed"));
                }
                ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] networkTask resume end");
            }
        }
        finally
        {
            runningLock.unlock();
        }

        ExecutorLog.debug("NetworkTaskExecutor", "[afterExecute] end. runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
    }

    @Override
    public void execute(Runnable r)
    {
        ExecutorLog.debug("NetworkTaskExecutor", "[execute] start. r=" + r + ", runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());

        // The priority logic casts every runnable to NetworkTask, so anything else is refused
        // before it reaches the pool.
        if (!(r instanceof NetworkTask))
        {
            throw new IllegalArgumentException("Runnable must be NetworkTask instance");
        }

        runningLock.lock();
        try
        {
            NetworkTask task = (NetworkTask) r;
            ExecutorLog.debug("NetworkTaskExecutor", "[execute] add to runningTasks");
            runningTasks.add(task);
            ExecutorLog.debug("NetworkTaskExecutor", "[execute] check priority. runningPriority=" + this.runningPriority + ", task.getPriority()=" + task.getPriority());
            // A result below zero means the new task ranks higher in enum order. Only in that case
            // are other tasks paused; tasks of equal or lower priority join without disturbing the
            // running ones.
            if (this.runningPriority.compareTo(task.getPriority()) < 0)
            {
                ExecutorLog.debug("NetworkTaskExecutor", "[execute] need to promote priority");
                setRunningPriority(task.getPriority());
                pauseRunningTasks();
            }

            ExecutorLog.debug("NetworkTaskExecutor", "[execute] super.execute()");
            // The task is submitted while the lock is still held, so afterExecute on another
            // thread cannot change runningTasks or the priority between the add and the hand-off.
            super.execute(task);
        }
        finally
        {
            runningLock.unlock();
        }

        ExecutorLog.debug("NetworkTaskExecutor", "[execute] end. r=" + r + ", runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
    }

    private void pauseRunningTasks()
    {
        ExecutorLog.debug("NetworkTaskExecutor", "[pauseRunningTasks] start");
        for (Runnable r : runningTasks)
        {
            NetworkTask pendingTask = (NetworkTask) r;
            // Only tasks strictly below the new running priority get the request. Running tasks
            // stop at their next checkInterrupted; queued tasks in the set pause as soon as they
            // start.
            if (pendingTask.getPriority().compareTo(runningPriority) < 0)
            {
                pendingTask.requestPause();
            }
        }
        ExecutorLog.debug("NetworkTaskExecutor", "[pauseRunningTasks] end");
    }

    private void setRunningPriority(NetworkTaskManager.TaskPriority priority)
    {
        ExecutorLog.debug("NetworkTaskExecutor", "[setRunningPriority] start. priority=" + priority);
        // Every change of running priority goes through here, which keeps the queue's copy and
        // this field equal.
        this.taskQueue.setRunningPriority(priority);
        ExecutorLog.debug("NetworkTaskExecutor", "[setRunningPriority] priority of queue updated");
        this.runningPriority = priority;
        ExecutorLog.debug("NetworkTaskExecutor", "[setRunningPriority] end");
    }

    /**
     * Cancel running NetworkTask.
     */
    public void cancelRunningTasks()
    {
        ExecutorLog.debug("NetworkTaskExecutor", "[cancelRunningTasks] start");

        runningLock.lock();
        try
        {
            // cancel(true) marks each future cancelled. The tasks stay in the set until
            // afterExecute removes them after they end, and queued tasks end as soon as they
            // start.
            for (Runnable r : runningTasks)
            {
                ((NetworkTask) r).cancel(true);
            }
        }
        finally
        {
            runningLock.unlock();
        }

        ExecutorLog.debug("NetworkTaskExecutor", "[cancelRunningTasks] end");
    }

    public static final class ExecutorLog
    {
        public static int debug(String tag, String msg)
        {
            // Nothing is logged, and 0 is returned, unless request-scheduling debugging is turned
            // on in DebugConfig.
            if (DebugConfig.instance.requestScheduling)
            {
                return Log.d(tag, msg);
            }
            else
            {
                return 0;
            }
        }
    }
}
