/*
 * Runs network tasks on a shared thread pool and holds ordinary requests back until an
 * initialization request completes. requestRx starts the init request through initSource, submits
 * the RequestTask to the executor once that future yields a value, and exposes the task's own
 * future as an RxJava Single with ExecutionException unwrapped. The init source receives
 * initRequestHandler so it can run its own task on the same executor. downloadFuture and init skip
 * this gating, and shutdown cancels running tasks, stops the executor and waits for it.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.ThreadFactoryBuilder;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.syvera.internal.DebugConfig;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class NetworkTaskManager {
    private static final int CPU_COUNT;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    private static final int CORE_POOL_SIZE;
    private static final int MAX_POOL_SIZE;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are equal and scale with processors: on a 4-core device both are
        // 8.
        CORE_POOL_SIZE = CPU_COUNT * 2;
        MAX_POOL_SIZE = CORE_POOL_SIZE;
    }

    private final NetworkTaskExecutor executor;
    private final InitRequestHandler initRequestHandler;
    private final RequestStarter<InitResponse> initSource;

    /**
     * Uses thread priority 0 with the default pool sizes and a 30 second keep-alive.
     */
    public NetworkTaskManager(RequestStarter<InitResponse> initSource) {
        this(initSource, 0);
    }

    private NetworkTaskManager(RequestStarter<InitResponse> initSource, int threadPriority) {
        this(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                30L,
                KEEP_ALIVE_UNIT,
                initSource,
                threadPriority
        );
    }

    private static ThreadFactory createThreadFactory(int threadPriority) {
        return new ThreadFactoryBuilder()
                .withNameAndCounter("NetworkTaskManager")
                .withPriority(threadPriority)
                .build();
    }

    public NetworkTaskManager(int corePoolSize,
                              int maximumPoolSize,
                              long keepAliveTime,
                              @NonNull TimeUnit unit,
                              @NonNull RequestStarter<InitResponse> initSource,
                              int threadPriority) {
        // executor is read when initFuture runs, not when the handler is created, so assigning it
        // below works as long as the handler is not called during construction. The init task goes
        // straight to the executor without waiting on anything.
        this.initRequestHandler = new InitRequestHandler() {
            @Override
            public <T> ListenableFuture<RequestTask.Response<T>> initFuture(RequestTask<T> task) {
                DebugLog.d("NetworkTaskManager", "[initFuture] start");
                executor.execute(task);
                DebugLog.d("NetworkTaskManager", "[initFuture] task executed");
                final ListenableFuture<RequestTask.Response<T>> future = task.getFuture();
                DebugLog.d("NetworkTaskManager", "[initFuture] end");
                return future;
            }
        };

        executor = NetworkTaskExecutor.create(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                createThreadFactory(threadPriority)
        );
        // A null initSource fails here, after the executor has been created.
        this.initSource = Objects.requireNonNull(initSource);
    }

    /**
     * Unwraps one level: an ExecutionException with a cause becomes an error with that cause, so
     * subscribers see the request's own exception; without a cause, or for any other throwable, it
     * passes unchanged.
     */
    public static SingleSource toErrorSource(Throwable e) {
        if (e instanceof ExecutionException) {
            final Throwable cause = e.getCause();
            if (cause != null) {
                e = cause;
            }
        }
        return Single.error(e);
    }

    private <Result> ListenableFuture<RequestTask.Response<Result>> requestFuture(@NonNull final RequestTask<Result> task) {
        DebugLog.d("NetworkTaskManager", "[requestFuture] start");

        // Each call starts the init request; whether an earlier init is reused is up to the
        // RequestStarter.
        final ListenableFuture<InitResponse> initFuture = initSource.startRequest(initRequestHandler);

        DebugLog.d("NetworkTaskManager", "[requestFuture] chain future");

        // The InitResponse value is ignored and only orders execution: the task is submitted only
        // after the init future yields a value, and the result follows the task's own future.
        final ListenableFuture<RequestTask.Response<Result>> future = FluentFuture.from(initFuture).transformAsync(
                input -> {
                    DebugLog.d("NetworkTaskManager", "[requestFuture] transformAsync start");

                    executor.execute(task);

                    DebugLog.d("NetworkTaskManager", "[requestFuture] task executed");

                    final ListenableFuture<RequestTask.Response<Result>> subFuture = task.getFuture();

                    DebugLog.d("NetworkTaskManager", "[requestFuture] transformAsync end");

                    return subFuture;
                }
        );
        DebugLog.d("NetworkTaskManager", "[requestFuture] end");
        return future;
    }

    public void cancelAllTasks() {
        executor.cancelRunningTasks();
    }

    /**
     * Submitted immediately, without waiting for init.
     */
    public ListenableFuture<File> downloadFuture(@NonNull DownloadTask task) {
        executor.execute(task);
        return task.getFuture();
    }

    public ListenableFuture<InitResponse> init() {
        return initSource.startRequest(initRequestHandler);
    }

    public <Result> Single<RequestTask.Response<Result>> requestRx(@NonNull RequestTask<Result> task, Scheduler scheduler) {
        DebugLog.d("NetworkTaskManager", "[requestRx] start");

        // The request starts here, when requestRx is called, not when the Single is subscribed.
        final ListenableFuture<RequestTask.Response<Result>> future = requestFuture(task);

        DebugLog.d("NetworkTaskManager", "[requestRx] fromFuture");

        // Single.fromFuture blocks the subscribing thread until the future completes.
        Single<RequestTask.Response<Result>> single = Single.fromFuture(future).onErrorResumeNext(NetworkTaskManager::toErrorSource);

        DebugLog.d("NetworkTaskManager", "[requestRx] end");
        // With a scheduler that blocking wait runs on it; with null it runs on the subscriber's
        // thread.
        return scheduler != null ? single.subscribeOn(scheduler) : single;
    }


    /**
     * Nothing runs until the Completable is subscribed; the Long.MAX_VALUE wait effectively lasts
     * until the executor terminates, and an interruption or other failure fails the Completable.
     */
    public Completable shutdown() {
        return Completable.fromRunnable(
                new Runnable() {
                    @Override
                    public void run() {
                        executor.cancelRunningTasks();
                        executor.shutdown();
                        try {
                            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
                        } catch (Throwable e) {
                            throw Unchecked.of(e);
                        }
                    }
                }
        );
    }

    public enum TaskPriority {
        LOW,
        NORMAL,
        HIGH
    }

    /**
     * Lets the init source run its RequestTask on this manager's executor and get back the task's
     * future.
     */
    public interface InitRequestHandler {
        <T> ListenableFuture<RequestTask.Response<T>> initFuture(RequestTask<T> task);
    }

    /**
     * Forwards to Log only when DebugConfig.instance.requestScheduling is set, returning Log's
     * result; otherwise logs nothing and returns 0.
     */
    public static final class DebugLog {
        public static int d(String tag, String message) {
            return DebugConfig.instance.requestScheduling ? Log.d(tag, message) : 0;
        }

        public static int d(String tag, String message, Throwable tr) {
            return DebugConfig.instance.requestScheduling ? Log.d(tag, message, tr) : 0;
        }

        public static int e(String tag, String message) {
            return DebugConfig.instance.requestScheduling ? Log.e(tag, message) : 0;
        }

        public static int e(String tag, String message, Throwable tr) {
            return DebugConfig.instance.requestScheduling ? Log.e(tag, message, tr) : 0;
        }

        private DebugLog() {
        }
    }
}
