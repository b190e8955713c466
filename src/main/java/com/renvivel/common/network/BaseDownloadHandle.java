/*
 * Abstract download handle that owns a settable result future, a target file and a set of progress
 * callbacks, and exposes the download either as an RxJava Single or as a Guava ListenableFuture of
 * a completion report. Subclasses implement start and push progress through publishProgress, which
 * runs every registered callback. toSingle builds a fresh replaying subject per call, feeds it
 * from both the callbacks and the result future, and reduces the stream to the first completion
 * report. toFuture chains a new future onto the same result future.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.network.DownloadReport.CompleteReport;
import com.renvivel.common.network.DownloadReport.ProgressReport;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.Collection;

public abstract class BaseDownloadHandle implements DownloadHandle {
    private final SettableFuture<File> future = SettableFuture.create();
    private final DownloadTask.Key key;
    /**
     * Concurrent set, so callbacks can be added from any thread while publishProgress iterates
     * over it; adding the same callback object twice keeps one entry.
     */
    private final Collection<ProgressCallback> callbacks = Sets.newConcurrentHashSet();
    private final File file;

    public BaseDownloadHandle(DownloadTask.Key key, File file) {
        this.key = key;
        this.file = file;
    }

    private void addProgressCallback(ProgressCallback callback) {
        this.callbacks.add(Objects.requireNonNull(callback));
    }

    /**
     * Each call creates its own subject and registers a new progress callback and a new future
     * listener that both emit into it.
     */
    private static Observable<ProgressEvent> toObservable(BaseDownloadHandle handle) {
        // Size 1 keeps only the newest event, so a late subscriber gets the latest progress rather
        // than the whole history.
        ReplaySubject<ProgressEvent> observable = ReplaySubject.createWithSize(1);
        // Serialized because the progress callbacks and the future listener can emit from
        // different threads, and subject calls must not overlap.
        Subject<ProgressEvent> subject = observable.toSerialized();

        handle.addProgressCallback(new SubjectProgressCallback(subject, handle));
        SettableFuture<File> f = handle.getFuture();
        MoreFutures.addCallback(f, new SubjectCompletionCallback(subject, handle, f), CallingThread.ANY);

        // replay the current progress to new subscribers
        handle.publishProgress(handle.getProgress());

        return subject;
    }

    /**
     * Each event is mapped to a report and given to the consumer; the first report that passes the
     * completion predicate becomes the Single's value, and firstOrError fails the Single if the
     * stream ends before one passes.
     */
    private static Single<CompleteReport> buildSingle(Observable<ProgressEvent> observable, Consumer<ProgressReport> consumer, Scheduler observeOnScheduler) {
        observable = observable.subscribeOn(Schedulers.io());
        // Without an observeOn scheduler the consumer runs on the thread that emits each event, or
        // on an io thread for the replayed event delivered at subscription.
        if (observeOnScheduler != null) {
            observable = observable.observeOn(observeOnScheduler);
        }

        return observable
                .map(new ToProgressReportFunction())
                .doOnNext(consumer)
                .filter(new CompleteProgressPredicate())
                .map(new ToCompleteReportFunction())
                .firstOrError();
    }

    @Override
    public boolean cancel() {
        // mayInterruptIfRunning is false; returns false when the future is already complete or
        // cancelled.
        return this.future.cancel(false);
    }

    public final File getFile() {
        return this.file;
    }

    public final SettableFuture<File> getFuture() {
        return this.future;
    }

    public final DownloadTask.Key getKey() {
        return this.key;
    }

    @Override
    public boolean isCancelled() {
        return this.future.isCancelled();
    }

    /**
     * Callbacks run on the caller's thread in no defined order; an exception from one stops the
     * loop and reaches the caller.
     */
    public void publishProgress(double progress) {
        for(ProgressCallback callback : this.callbacks) {
            callback.onProgressChange(progress);
        }
    }

    public abstract void start(NetworkTaskManager taskManager);

    @Override
    public Single<CompleteReport> toSingle() {
        return toSingle(null, null);
    }

    @Override
    public Single<CompleteReport> toSingle(Consumer<ProgressReport> onProgress) {
        return toSingle(onProgress, null);
    }

    @Override
    public Single<CompleteReport> toSingle(Consumer<ProgressReport> onProgress, Scheduler observeOnScheduler) {
        // RxJava's doOnNext rejects a null consumer, so a missing one is replaced by the no-op.
        if (onProgress == null) {
            onProgress = new NoOpProgressConsumer();
        }

        return buildSingle(toObservable(this), onProgress, observeOnScheduler);
    }

    @Override
    public ListenableFuture<CompleteReport> toFuture(ProgressCallback progressCallback) {
        if (progressCallback != null) {
            addProgressCallback(progressCallback);
        }

        SettableFuture<File> f1 = getFuture();
        SettableFuture<CompleteReport> f2 = SettableFuture.create();
        // Nothing here sets f2; it is passed with f1 to DownloadResultCallback, which runs once f1
        // completes.
        Futures.addCallback(f1, new DownloadResultCallback(this, f2, f1), CallingThread.ANY);
        return f2;
    }

    public static final class NoOpProgressConsumer implements Consumer<ProgressReport> {
        private NoOpProgressConsumer() {
        }

        public void onProgress(ProgressReport progressReport) {
        }

        public void accept(ProgressReport progressReport) {
            this.onProgress(progressReport);
        }
    }

    public static final class EventProgressReport extends DownloadReport.ProgressReport {
        private final ProgressEvent event;

        public EventProgressReport(ProgressEvent event) {
            // The double progress is boxed here, so only the key can fail the superclass's
            // non-null check.
            super(ProgressEvent.getKey(event), ProgressEvent.getProgress(event));
            this.event = event;
        }

        public static ProgressEvent getEvent(EventProgressReport eventProgressReport) {
            return eventProgressReport.event;
        }
    }

    public static final class ProgressEvent {
        private final DownloadTask.Key key;
        private final double progress;
        private final File file;

        public ProgressEvent(DownloadTask.Key key, double progress, File file) {
            this.key = key;
            this.progress = progress;
            this.file = file;
        }

        public static DownloadTask.Key getKey(ProgressEvent progressEvent) {
            return progressEvent.key;
        }

        public static File getFile(ProgressEvent progressEvent) {
            return progressEvent.file;
        }

        public static double getProgress(ProgressEvent progressEvent) {
            return progressEvent.progress;
        }
    }

    public static final class CompleteEventReport extends DownloadReport.CompleteReport {
        public CompleteEventReport(ProgressEvent event) {
            super(ProgressEvent.getKey(event), ProgressEvent.getFile(event));
        }

        public CompleteEventReport(DownloadTask.Key key, File file) {
            super(key, file);
        }
    }
}
