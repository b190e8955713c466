package com.renvivel.common.downloader;

import com.renvivel.common.java7.Objects;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A task queue made of a FIFO queue that holds the tasks of the current key and a
 * priority queue that holds all other tasks. Tasks in the FIFO queue are handed out first.
 */
final class TaskQueue implements BlockingQueue<Runnable> {

    private final BlockingQueue<Runnable> priorityQueue;
    private final BlockingQueue<Runnable> fifoQueue;

    private Object currentKey;

    public synchronized void refreshIfCurrent(final Object key, final Iterable<Runnable> runningTasks) {
        // Keys are compared by identity, not equals(), here and throughout the queue.
        if (key != currentKey) {
            return;
        }

        // Does nothing, because switchKey() returns early when the key is already current.
        switchKey(key, runningTasks);
    }

    /**
     * If the new key differs from the existed key:
     *
     * 1. Move all queued entries from fifoQueue to priorityQueue.
     * 2. Move the entries of the new key from priorityQueue to fifoQueue.
     * 3. Pause all running tasks whose key is not the new key.
     */
    public synchronized void switchKey(final Object key, final Iterable<Runnable> runningTasks) {
        Objects.requireNonNull(key, "key == null");

        if (key == currentKey) {
            return;
        }

        // The order matters: fifoQueue is emptied first, so tasks of the old key go back to
        // priority order before the new key's tasks are moved out.
        currentKey = key;
        fifoQueue.drainTo(priorityQueue);

        for (final Iterator<Runnable> iterator = priorityQueue.iterator(); iterator.hasNext(); ) {
            final DownloadTask2 task = (DownloadTask2) iterator.next();
            if (task.getKey() != key) {
                continue;
            }
            // ArrayBlockingQueue.offer returns false once the capacity given to the constructor
            // is reached; the remaining tasks of the key then stay in priorityQueue.
            if (!fifoQueue.offer(task)) {
                break;
            }
            iterator.remove();
        }

        for (final Runnable runnable : runningTasks) {
            final DownloadTask2 task = (DownloadTask2) runnable;
            if (task.getKey() != key) {
                // Pausing only records a request. The task stops when it next calls
                // peekTaskOrNull() and is then re-queued by afterExecute().
                task.pause();
            }
        }
    }

    /**
     * Returns the tasks of the key that were queued, plus running ones that are still not done
     * after being stopped.
     */
    public synchronized Collection<Runnable> removeByKey(final Object key, final Iterable<Runnable> runningTasks) {
        final Collection<Runnable> stopTasks = new HashSet<Runnable>();

        for (final Iterator<Runnable> iterator = priorityQueue.iterator(); iterator.hasNext(); ) {
            final DownloadTask2 task = (DownloadTask2) iterator.next();
            if (task.getKey() != key) {
                continue;
            }

            stopTasks.add(task);

            iterator.remove();
        }

        for (final Iterator<Runnable> iterator = fifoQueue.iterator(); iterator.hasNext(); ) {
            final DownloadTask2 task = (DownloadTask2) iterator.next();
            if (task.getKey() != key) {
                continue;
            }

            stopTasks.add(task);

            iterator.remove();
        }

        for (final Runnable runnable : runningTasks) {
            final DownloadTask2 task = (DownloadTask2) runnable;
            if (task.getKey() != key) {
                continue;
            }

            task.stop();
            // Blocks until the running download leaves run(), so isDone() below reflects its final
            // state.
            task.syncWithRunner();

            if (!task.isDone()) {
                stopTasks.add(task);
            }
        }

        return stopTasks;
    }

    /**
     * Construct an instance with capacity.
     */
    public TaskQueue(final int capacity) {
        fifoQueue = new ArrayBlockingQueue<Runnable>(capacity);
        // Tasks outside the current key are ordered by getElapsedNanos(), earliest first. The
        // capacity is only an initial size, because a PriorityBlockingQueue is unbounded.
        priorityQueue = new PriorityBlockingQueue<Runnable>(capacity, new StartTimeComparator(this));
    }

    private List<Runnable> allTasks() {
        final List<Runnable> runnables= new ArrayList<Runnable>();
        runnables.addAll(fifoQueue);
        runnables.addAll(priorityQueue);
        return runnables;
    }

    /**
     * Add a task to the priority queue and notify all threads waiting on this queue.
     */
    public synchronized boolean addTask(final Runnable runnable) {
        final boolean result = priorityQueue.add(runnable);
        if (result) {
            // Wakes any thread blocked in takeTask(), which waits on this queue's monitor.
            notifyAll();
        }
        return result;
    }

    public synchronized Runnable removeTask() {
        if (!fifoQueue.isEmpty()) {
            return fifoQueue.remove();
        }
        return priorityQueue.remove();
    }

    public synchronized boolean offerTimed(final Runnable runnable, final long l, final TimeUnit timeUnit) throws InterruptedException {
        final boolean result = priorityQueue.offer(runnable, l, timeUnit);
        if (result) {
            notifyAll();
        }
        return result;
    }

    public synchronized Runnable pollTimed(final long l, final TimeUnit timeUnit) throws InterruptedException {
        // Waits on the queue monitor, which releases it so producers can add tasks meanwhile.
        long nanos = timeUnit.toNanos(l);
        final long deadline = System.nanoTime() + nanos;
        while (isEmpty()) {
            if (nanos <= 0) {
                return null;
            }
            TimeUnit.NANOSECONDS.timedWait(this, nanos);
            nanos = deadline - System.nanoTime();
        }
        return pollTask();
    }

    /**
     * Offer a task to the priority queue and notify all threads waiting on this queue.
     */
    public synchronized boolean offerTask(final Runnable runnable) {
        final boolean result = priorityQueue.offer(runnable);
        if (result) {
            notifyAll();
        }
        return result;
    }

    public synchronized Runnable pollTask() {
        final Runnable runnable = fifoQueue.poll();
        if (runnable == null) {
            return priorityQueue.poll();
        }
        return runnable;
    }

    public synchronized Runnable firstTask() {
        if (!fifoQueue.isEmpty()) {
            // element() throws NoSuchElementException when both queues are empty; peekTaskOrNull()
            // relies on this.
            return fifoQueue.element();
        }
        return priorityQueue.element();
    }

    public synchronized void putTask(final Runnable runnable) throws InterruptedException {
        priorityQueue.put(runnable);
        notifyAll();
    }

    @Override
    public boolean add(final Runnable runnable) {
        return addTask(runnable);
    }

    @Override
    public synchronized boolean addAll(final Collection<? extends Runnable> runnables) {
        final boolean result = priorityQueue.addAll(runnables);
        if (result) {
            notifyAll();
        }
        return result;
    }

    @Override
    public synchronized void clear() {
        fifoQueue.clear();
        priorityQueue.clear();
    }

    @Override
    public synchronized boolean contains(final Object o) {
        return fifoQueue.contains(o) || priorityQueue.contains(o);
    }

    @Override
    public synchronized boolean containsAll(final Collection<?> objects) {
        final List<Runnable> allTasks = allTasks();
        return allTasks.containsAll(objects);
    }

    @Override
    public Runnable element() {
        return firstTask();
    }

    @Override
    public synchronized boolean isEmpty() {
        return fifoQueue.isEmpty() && priorityQueue.isEmpty();
    }

    @Override
    public synchronized Iterator<Runnable> iterator() {
        return Iterators.concat(fifoQueue.iterator(), priorityQueue.iterator());
    }

    @Override
    public boolean offer(final Runnable runnable) {
        return offerTask(runnable);
    }

    @Override
    public Runnable poll() {
        return pollTask();
    }

    @Override
    public Runnable peek() {
        return peekTaskOrNull();
    }

    /**
     * Get the head of the queue. If the queue is empty, returns null.
     */
    public synchronized Runnable peekTaskOrNull() {
        try {
            return firstTask();
        } catch (NoSuchElementException ignored) {
            return null;
        }
    }

    @Override
    public void put(final Runnable runnable) throws InterruptedException {
        putTask(runnable);
    }

    /**
     * The queue always reports unlimited remaining capacity.
     */
    @Override
    public synchronized int remainingCapacity() {
        return Integer.MAX_VALUE;
    }

    @Override
    public synchronized boolean remove(final Object o) {
        return fifoQueue.remove(o) || priorityQueue.remove(o);
    }

    @Override
    public synchronized int drainTo(final Collection<? super Runnable> collection) {
        return fifoQueue.drainTo(collection) + priorityQueue.drainTo(collection);
    }

    @Override
    public synchronized int drainTo(final Collection<? super Runnable> collection, final int maxElements) {
        final int drained = fifoQueue.drainTo(collection, maxElements);
        // The second drain is limited to the remaining budget. For example, with maxElements 5 and
        // 3 taken from fifoQueue, at most 2 are taken from priorityQueue.
        return drained + priorityQueue.drainTo(collection, maxElements - drained);
    }

    @Override
    public synchronized boolean removeAll(final Collection<?> collection) {
        // A non-short-circuit | is used so both queues are always processed.
        return fifoQueue.removeAll(collection) | priorityQueue.removeAll(collection);
    }

    @Override
    public synchronized boolean retainAll(final Collection<?> collection) {
        return fifoQueue.retainAll(collection) | priorityQueue.retainAll(collection);
    }

    @Override
    public synchronized int size() {
        return fifoQueue.size() + priorityQueue.size();
    }

    @Override
    public synchronized Object[] toArray() {
        final List<Runnable> runnables = allTasks();
        return runnables.toArray();
    }

    @Override
    public synchronized <T> T[] toArray(final T[] ts) {
        final List<Runnable> runnables = allTasks();
        return runnables.toArray(ts);
    }

    /**
     * Take a task from the head of the queue. If the queue is empty, wait until a task
     * is added.
     */
    public synchronized Runnable takeTask() throws InterruptedException {
        // The loop guards against spurious wakeups. Producers must call notifyAll(), which the
        // add, offer and put methods here do.
        while (isEmpty()) {
            wait();
        }
        // FIFO tasks come first, then the highest-priority task from the priority queue.
        return pollTask();
    }

    @Override
    public Runnable take() throws InterruptedException {
        return takeTask();
    }

    /**
     * Offers a task to the priority queue, waiting up to the given time. Return false if
     * it could not be added.
     */
    @Override
    public boolean offer(final Runnable runnable, final long time, final TimeUnit unit) throws InterruptedException {
        return offerTimed(runnable, time, unit);
    }

    @Override
    public Runnable poll(final long time, final TimeUnit unit) throws InterruptedException {
        return pollTimed(time, unit);
    }

    @Override
    public Runnable remove() {
        return removeTask();
    }
}
