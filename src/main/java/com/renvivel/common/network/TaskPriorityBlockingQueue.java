package com.renvivel.common.network;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Work queue of NetworkTaskExecutor: tasks leave it highest priority first, and among equals in
 * the order they were made (their start time).
 */
final class TaskPriorityBlockingQueue extends PriorityBlockingQueue<Runnable> {
    private volatile NetworkTaskManager.TaskPriority runningPriority = NetworkTaskManager.TaskPriority.LOW;

    TaskPriorityBlockingQueue() {
        super(11, new Comparator<Runnable>() {
            @Override
            public int compare(Runnable a, Runnable b) {
                int byPriority = ((NetworkTask) b).getPriority().compareTo(((NetworkTask) a).getPriority());
                return byPriority != 0 ? byPriority : Long.signum(((NetworkTask) a).getStartNanos() - ((NetworkTask) b).getStartNanos());
            }
        });
    }

    void setRunningPriority(NetworkTaskManager.TaskPriority priority) {
        this.runningPriority = priority;
    }

    NetworkTaskManager.TaskPriority getRunningPriority() {
        return runningPriority;
    }

    boolean offerTask(NetworkTask task) {
        return offer(task);
    }
}
