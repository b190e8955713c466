/*
 * Runs one download of a URI into a target file. start() builds a task builder, then either splits
 * a known size into parts with countParts or makes a single task when the size is unknown. Each
 * task is registered in taskList and errorLoggingList before it is submitted. The known-size path
 * runs batches through AttemptDownloadCallable on a shared static pool, where
 * AttemptResultCallback retries failed parts. The unknown-size path submits directly and waits for
 * all tasks. In both paths FinalReportCallable runs after the underlying future completes,
 * building a DownloadResult from errorLoggingList or deleting the target on failure.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Controls one multi-part download, owning the list of {@link DownloadTask} instances
 * and deciding whether to retry parts on failure.
 */
public final class MultiPartTaskManager {

    /**
     * Final outcome handed to the caller of start().
     */
    public static class DownloadResult {
        public final URI downloadUri;
        public final File downloadedFile;
        public final List<PartResult> parts;
        public final boolean success;

        private DownloadResult(URI downloadUri, File downloadedFile, List<PartResult> parts) {
            this.downloadUri = downloadUri;
            this.downloadedFile = downloadedFile;
            this.parts = parts;
            // success needs both a target file and at least one part result; an empty or null
            // parts list makes it false.
            this.success = downloadedFile != null && !MoreCollections.isEmpty(this.parts);
        }

        public static DownloadResult create(URI downloadUri, File downloadedFile, List<PartResult> parts) {
            return new DownloadResult(downloadUri, downloadedFile, parts);
        }
    }

    /**
     * Snapshot of one task's statistics and final outcome, taken when the report is built.
     */
    public static final class PartResult {
        public final int partIndex;
        public final int partCount;
        public final long startOffset;
        public final long endOffset;
        public final long downloadedBytes;
        public final int partStatus;
        public final String partFilePath;

        public final long elapsedMs;

        public final List<Integer> successOffsets;
        public final List<Integer> failureOffsets;

        public final Throwable error;

        public PartResult(int partIndex, DownloadTask task) {
            this.partIndex = partIndex;
            DownloadTask.TaskStats ts = task.pollTask();
            this.partCount = ts.attemptCount;
            this.startOffset = ts.responseCheckMs;
            this.endOffset = ts.responseCheckMs;
            this.downloadedBytes = ts.copyMs;
            this.partStatus = ts.failureCount;
            this.partFilePath = ts.settingHeader;
            this.elapsedMs = ts.bytesRead;
            this.successOffsets = ts.connectTimeoutParts;
            this.failureOffsets = ts.readTimeoutParts;

            Throwable errorTemp;
            // Blocks until the task is done, ignoring interrupts. A failed task's cause is stored
            // as error, a cancellation or any other throwable is stored as thrown, and success
            // leaves error null.
            try {
                Uninterruptibles.getUninterruptibly(task);
                errorTemp = null;
            } catch (ExecutionException e) {
                errorTemp = e.getCause();
            } catch (Throwable t) {
                errorTemp = t;
            }
            this.error = errorTemp;
        }
    }

    /**
     * Shared across all managers so each one gets a distinct id for its log tags.
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger();
    /**
     * One pool for every manager; it runs the short AttemptDownloadCallable bodies, while the part
     * downloads themselves go to the per-manager DownloadExecutor.
     */
    private static final ExecutorService sharedExecutor = createExecutor();

    private final int instanceId;
    private final DownloadExecutor executor;
    /**
     * Current live tasks, used for progress and for cancelling leftovers in the final report;
     * retries replace entries here and in errorLoggingList.
     */
    private final List<DownloadTask2> taskList = new ArrayList<>();
    /**
     * Tasks whose results make up the final report, in order of registration; a retry removes the
     * failed task and appends its child at the end.
     */
    private final List<DownloadTask> errorLoggingList = new ArrayList<>();

    private final Object tag;
    private final URI downloadUri;
    private final Priority priority;
    private final int fileSize;
    private final SettableFuture<Void> completionFuture;
    private final int maxParts;
    private final File downloadTarget;

    /**
     * Null until start() builds it; every part task and retry child is created from it.
     */
    private DownloadTask2.Builder builder;
    /**
     * 0 before start() and 1 after, so start() succeeds only once.
     */
    private int status = 0;

    /* ============================================================================================
     * Initialization
     * ============================================================================================
     */
    public MultiPartTaskManager(DownloadRequestBuilder builder) {
        this.instanceId = instanceCounter.getAndIncrement();

        this.executor = Objects.requireNonNull(builder.owner, "executor == null");
        this.downloadUri = Objects.requireNonNull(builder.uri, "downloadUri == null");
        this.downloadTarget = Objects.requireNonNull(builder.file, "downloadTarget == null");
        // A value of zero or below makes start() take the unknown-size path.
        this.fileSize = builder.retryCount;
        this.tag = builder.tag;
        this.priority = builder.priority;
        // May be null; it is completed by the first part that starts running.
        this.completionFuture = builder.partStartFuture;
        this.maxParts = builder.partIndex;
    }

    private static ExecutorService createExecutor() {
        // Eight fixed threads with an unbounded queue; because core threads may time out after one
        // idle second, the pool drops to zero threads when unused.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(8, 8, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                NamedThreadFactory.withName("AttemptDownloadExecutor"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private void completeFuture() {
        // Every part task calls this when it first runs; setting a SettableFuture that is already
        // done has no effect, so only the first part start counts.
        if (completionFuture != null) {
            completionFuture.set(null);
        }
    }

    private ListenableFuture<DownloadResult> addDownloadTasks() {
        // A size below ONE_MB + HALF_MB yields one part and the SinglePartTask path, which sets no
        // byte range.
        final int parts = countParts(fileSize);
        Log.d("MultiPartTaskManager", "[addDownloadTasks#" + instanceId + "] File size=" + fileSize + ", parts=" + parts);

        if (parts == 1) {
            SinglePartTask task = new SinglePartTask(this, builder, 1);
            addToTaskList(task);
            addToErrorLoggingList(task);
            addPartCallback(task, 1);
            // A copy is passed so the attempt's list keeps its order while retries edit taskList,
            // keeping the indices of successfulAsList aligned with the tasks.
            return executeDownloadTaskV2(new ArrayList<>(taskList));
        }

        for (int i = 0; i < parts; i++) {
            IndexedPartTask task = new IndexedPartTask(this, builder, 1, i, parts);
            addToTaskList(task);
            addToErrorLoggingList(task);
            addPartCallback(task, i);
        }
        return executeDownloadTaskV2(new ArrayList<>(taskList));
    }

    private ListenableFuture<DownloadResult> addDownloadTasksWithoutKnownSize() {
        Log.d("MultiPartTaskManager", "[addDownloadTasksWithoutKnownSize#" + instanceId + "] start");
        UnknownSizePartTask task = new UnknownSizePartTask(this, builder, 2);
        addToTaskList(task);
        addToErrorLoggingList(task);
        addPartCallback(task, 1);
        // The live list is passed, and this path goes through executeDownloadTask, which has no
        // part retry.
        return executeDownloadTask(taskList);
    }

    /* ============================================================================================
     * Instance methods
     * ============================================================================================
     */
    private void decreaseThreadPoolSizeIfNecessary() {
        // The pool is only shrunk after DownloadConfig reports a timeout.
        if (!DownloadConfig.INSTANCE.isTimedOut()) {
            return;
        }

        TaskQueue tq = executor.getTaskQueue();
        // The task queue's monitor guards pool resizing and both task lists for this manager.
        synchronized (tq) {
            int currentSize = executor.getCorePoolSize();
            // Halves the pool with a floor of one: 8 becomes 4, 3 becomes 1, and 1 stays 1, so the
            // resize is skipped.
            int newSize = currentSize / 2 > 0 ? currentSize / 2 : 1;
            if (currentSize != newSize) {
                Log.d("MultiPartTaskManager", "[decreaseThreadPoolSizeIfNecessary#" + instanceId + "] newPoolSize:" + newSize);
                executor.setCorePoolSize(newSize);
                executor.setMaximumPoolSize(newSize);
            }
        }
    }

    private void submitToExecutor(List<DownloadTask2> tasks, boolean updateTag) {
        Log.d("MultiPartTaskManager", "[submitToExecutor#" + instanceId + "] task count:" + tasks.size());

        TaskQueue tq = executor.getTaskQueue();
        // Execution and the key update happen under one lock, so no other list change can
        // interleave with a batch submission.
        synchronized (tq) {
            for (DownloadTask2 task : tasks) {
                executor.execute(task);
            }

            if (updateTag && tag != null) {
                executor.updateKey(tag);
            }
        }
    }

    private void addToErrorLoggingList(DownloadTask task) {
        TaskQueue tq = executor.getTaskQueue();
        synchronized (tq) {
            errorLoggingList.add(task);
        }
    }

    private void addToTaskList(DownloadTask2 task) {
        TaskQueue tq = executor.getTaskQueue();
        synchronized (tq) {
            taskList.add(task);
        }
    }

    private void removeFromTaskList(DownloadTask2 task) {
        TaskQueue tq = executor.getTaskQueue();
        synchronized (tq) {
            boolean found = taskList.remove(task);
            if (!found) {
                Log.d("MultiPartTaskManager", "[removeFromGlobalTaskList#" + instanceId + "] NOT FOUND:" + task);
            }
        }
    }

    private void removeFromErrorLoggingList(DownloadTask2 task) {
        TaskQueue tq = executor.getTaskQueue();
        synchronized (tq) {
            boolean found = errorLoggingList.remove(task);
            if (!found) {
                Log.d("MultiPartTaskManager", "[removeFromGlobalErrorLoggingList#" + instanceId + "] NOT FOUND:" + task);
            }
        }
    }

    private ListenableFuture<DownloadResult> executeDownloadTaskV2(List<DownloadTask2> taskList) {
        Log.d("MultiPartTaskManager", "[executeDownloadTaskV2#" + instanceId + "] task count:" + taskList.size());

        SettableFuture<File> resultSettableFuture = SettableFuture.create();
        // The attempt only submits tasks and attaches a callback; the settable future is completed
        // later by AttemptResultCallback, possibly after several retry attempts.
        sharedExecutor.submit(new AttemptDownloadCallable(taskList, resultSettableFuture, true));

        ListenableFutureTask<DownloadResult> resultFuture = ListenableFutureTask.create(new FinalReportCallable(resultSettableFuture));

        // The report task runs once the attempt's result future completes in any way, including
        // failure or cancellation, on the thread that completed it.
        resultSettableFuture.addListener(resultFuture, CallingThread.ANY);
        // Cancelling the returned report future cancels the result future and every task in this
        // initial list.
        Futures.addCallback(resultFuture, new CancelPropagatingCallback(this, resultFuture, resultSettableFuture, taskList), CallingThread.ANY);
        return resultFuture;
    }

    /**
     * One attempt over a batch of part tasks; the first attempt covers all parts and each retry
     * covers only the replacements.
     */
    public final class AttemptDownloadCallable implements Callable<Void> {

        private final List<DownloadTask2> tasks;
        private final SettableFuture<File> resultFuture;
        private final boolean retryEnabled;

        public AttemptDownloadCallable(List<DownloadTask2> tasks, SettableFuture<File> resultFuture, boolean retryEnabled) {
            this.tasks = tasks;
            this.resultFuture = resultFuture;
            this.retryEnabled = retryEnabled;
        }

        @Override
        public Void call() {

            // The aggregate is created before submission so no completion is missed;
            // successfulAsList does not fail when a part fails and gives null for that part
            // instead.
            ListenableFuture<List<File>> resultListFuture = Futures.successfulAsList(tasks);

            // retryEnabled is only used as updateTag, so only the first attempt updates the
            // executor key.
            submitTasks(MultiPartTaskManager.this, tasks, retryEnabled);

            MoreFutures.addCallback(resultListFuture, new AttemptResultCallback(MultiPartTaskManager.this, this), CallingThread.ANY);

            return null;
        }
    }

    public final class FinalReportCallable implements Callable<DownloadResult> {
        /**
         * Completed before call() runs, because the report task is registered as a listener of
         * this future.
         */
        private final Future<?> downloadResultFuture;

        private FinalReportCallable(Future<?> downloadResultFuture) {
            this.downloadResultFuture = downloadResultFuture;
        }

        /**
         * The index is the position in errorLoggingList, which after retries can differ from a
         * part's byte-range index.
         */
        private List<PartResult> collectPartResults() {
            int index = 0;
            List<PartResult> partResults = new ArrayList<>();
            for (DownloadTask task : getErrorLoggingList(MultiPartTaskManager.this)) {
                PartResult result = new PartResult(index, task);
                partResults.add(result);
                index++;
            }
            return partResults;
        }

        @Override
        public DownloadResult call() {
            // Parts still pending are cancelled without interrupt; done tasks ignore the cancel.
            for (ListenableFuture<File> future : getTaskList(MultiPartTaskManager.this)) {
                future.cancel(false);
            }

            try {
                Uninterruptibles.getUninterruptibly(downloadResultFuture);
                // Part results are collected only on success; each PartResult waits on its task,
                // so the cancels above keep this from blocking on leftovers.
                return DownloadResult.create(getDownloadUri(MultiPartTaskManager.this), getDownloadTarget(MultiPartTaskManager.this), collectPartResults());
            } catch (ExecutionException e) {
                Log.e("MultiPartTaskManager", "[FinalReportCallable#" + getInstanceId(MultiPartTaskManager.this) + "] call", e.getCause());
                // On any failure the partly written target is deleted and the cause is rethrown
                // unchecked, so the report future fails with it.
                getDownloadTarget(MultiPartTaskManager.this).delete();
                throw Unchecked.of(e.getCause());
            } catch (Throwable t) {
                Log.e("MultiPartTaskManager", "[FinalReportCallable#" + getInstanceId(MultiPartTaskManager.this) + "] call", t);
                getDownloadTarget(MultiPartTaskManager.this).delete();
                throw Unchecked.of(t);
            }
        }
    }

    // Counts full-size parts; a remainder of at least the minimum part size becomes one more part.
    public static int countParts(int fileSize) {

        // Anything below one and a half parts is sent as a single part.
        if (fileSize < DownloadConfig.ONE_MB + DownloadConfig.HALF_MB) {
            return 1;
        }

        int parts = 0;
        // For 3 × ONE_MB + HALF_MB the loop subtracts ONE_MB three times, then the HALF_MB
        // remainder adds a fourth part; a remainder below HALF_MB adds no part.
        while (fileSize > 0) {
            if (fileSize >= DownloadConfig.ONE_MB) {
                fileSize = fileSize - DownloadConfig.ONE_MB;
                parts++;
            } else if (fileSize >= DownloadConfig.HALF_MB) {
                parts++;
                break;
            } else {
                break;
            }
        }
        return parts;
    }

    private ListenableFuture<DownloadResult> executeDownloadTask(List<DownloadTask2> taskList) {
        Log.d("MultiPartTaskManager", "[executeDownloadTask#" + instanceId + "] task count:" + taskList.size());

        System.nanoTime();
        submitToExecutor(taskList, true);

        // allAsList fails as soon as any task fails, which ends the whole download since this path
        // has no retry.
        ListenableFuture<List<File>> downloadResultFuture = Futures.allAsList(taskList);

        ListenableFutureTask<DownloadResult> resultFuture = ListenableFutureTask.create(new FinalReportCallable(downloadResultFuture));

        downloadResultFuture.addListener(resultFuture, CallingThread.ANY);
        // Cancelling the returned report future cancels the aggregate it waits on.
        Futures.addCallback(resultFuture, new TaskCancelCallback(this, resultFuture, downloadResultFuture), CallingThread.ANY);
        return resultFuture;
    }

    public double getProgress() {

        // An empty list gives 0 instead of dividing by zero.
        if (taskList.isEmpty()) {
            return 0;
        }

        double progress = 0;
        TaskQueue tq = executor.getTaskQueue();
        synchronized (tq) {
            for (DownloadTask2 task : taskList) {
                progress += task.getProgress();
            }
            // Average of the per-task values, e.g. two tasks at 1.0 and 0.5 give 0.75.
            return progress / taskList.size();
        }
    }

    public ListenableFuture<DownloadResult> start() {
        if (status != 0) {
            throw new IllegalStateException("current status is" + status);
        }
        status = 1;
        {
            DownloadTask2.Builder builder = new DownloadTask2.Builder(downloadUri, downloadTarget);
            // Tasks are keyed by the tag when one is set and otherwise by this manager; maxParts
            // is passed as the thread priority.
            this.builder = builder.setKey(tag != null ? tag : MultiPartTaskManager.this)
                    .setPriority(priority)
                    .setThreadPriority(maxParts);
            Log.d("MultiPartTaskManager", "[start#" + instanceId + "] builder downloadUri=" + downloadUri);
        }

        // Captured before any task is created, so the logged elapsed time includes setup and all
        // retries.
        long timeNs = System.nanoTime();

        final ListenableFuture<DownloadResult> future;
        if (fileSize > 0) {
            future = addDownloadTasks();
        } else {
            future = addDownloadTasksWithoutKnownSize();
        }
        // The elapsed-time logger is attached to the future returned to the caller.
        return MoreFutures.addCallback(future, new ElapsedTimeCallback(this, timeNs), CallingThread.ANY);
    }

    private void addPartCallback(DownloadTask task, int partIndex) {
        // PartCallback only logs the part's end or failure; it does not affect the result.
        MoreFutures.addCallback(task, new PartCallback(this, partIndex), CallingThread.ANY);
    }

    /* ============================================================================================
     * Static methods
     * ============================================================================================
     */
    public static List<DownloadTask2> getTaskList(MultiPartTaskManager manager) {
        // Returns the live list, not a copy.
        return manager.taskList;
    }

    public static URI getDownloadUri(MultiPartTaskManager manager) {
        return manager.downloadUri;
    }

    public static ExecutorService getSharedExecutor() {
        return sharedExecutor;
    }

    public static int getInstanceId(MultiPartTaskManager manager) {
        return manager.instanceId;
    }

    public static List<DownloadTask> getErrorLoggingList(MultiPartTaskManager manager) {
        return manager.errorLoggingList;
    }

    public static DownloadTask2.Builder getBuilder(MultiPartTaskManager manager) {
        return manager.builder;
    }

    public static void decreaseThreadPoolSize(MultiPartTaskManager manager) {
        manager.decreaseThreadPoolSizeIfNecessary();
    }

    public static void completeTaskFuture(MultiPartTaskManager manager) {
        manager.completeFuture();
    }

    public static void addErrorLogEntry(MultiPartTaskManager manager, DownloadTask task) {
        manager.addToErrorLoggingList(task);
    }

    public static void removeErrorLogEntry(MultiPartTaskManager manager, DownloadTask2 task) {
        manager.removeFromErrorLoggingList(task);
    }

    public static File getDownloadTarget(MultiPartTaskManager manager) {
        return manager.downloadTarget;
    }

    public static void removeTask(MultiPartTaskManager manager, DownloadTask2 task) {
        manager.removeFromTaskList(task);
    }

    public static void addTask(MultiPartTaskManager manager, DownloadTask2 task) {
        manager.addToTaskList(task);
    }

    public static void submitTasks(MultiPartTaskManager manager, List<DownloadTask2> tasks, boolean updateTag) {
        manager.submitToExecutor(tasks, updateTag);
    }

    public static int getFileSize(MultiPartTaskManager manager) {
        return manager.fileSize;
    }

    public static SettableFuture<File> getResultFuture(AttemptDownloadCallable attempt) {
        // Exposes the attempt's private fields to AttemptResultCallback, which sits outside this
        // class.
        return attempt.resultFuture;
    }

    public static List<DownloadTask2> getTasks(AttemptDownloadCallable attempt) {
        return attempt.tasks;
    }
}
